// Stand-in for the debug flag of the scissors crop library (not served).
package com.lyft.android.scissors;

public final class Flags {
    public static boolean debug = false;

    private Flags() {
    }
}
