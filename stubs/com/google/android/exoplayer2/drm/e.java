// Stand-in for an ExoPlayer DRM event type (R8 name, not in the served 2.14): a listener entry the merged
// consumer tells of a DRM event through b().
package com.google.android.exoplayer2.drm;

public final class e {
    public interface a_2 {
        void b();
    }
}
