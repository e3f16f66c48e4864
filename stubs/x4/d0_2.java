// Stand-in for ExoPlayer's TrackGroup with an id (newer than the served 2.14.2) as R8 renamed it in
// the merged SDK code: the group's id and formats, and its bundle creator.
package x4;

import z3.g_2;
import z3.m0_2;

public final class d0_2 implements g_2 {
    public static final androidx.camera.core.internal.a_2 e = androidx.camera.core.internal.a_2.KIND_ZERO;

    public final String id;
    public final m0_2[] formats;

    public d0_2(String id, m0_2... formats) {
        this.id = id;
        this.formats = formats;
    }
}
