// Stand-in for a Facebook SDK callback as R8 renamed it in the merged SDK code (the served
// facebook-core has it under its own name): told whether a feature is enabled.
package com.facebook.internal;

public final class d_2 {
    public interface a_2 {
        void e(boolean enabled);
    }
}
