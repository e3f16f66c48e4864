// Stand-in for a Facebook SDK callback type (R8 name) that the app's merged classes implement: told once
// whether the feature is on.
package com.facebook.internal;

public final class d_2 {
    public interface a_2 {
        void e(boolean enabled);
    }
}
