// Stand-in for Firebase Remote Config's fetch handler types (R8 names, not served): a_3 is a fetch response.
package com.google.firebase.remoteconfig.internal;

public final class a_2 {
    public static final class a_3 {
    }
}
