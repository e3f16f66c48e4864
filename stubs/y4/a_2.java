// Stand-in for ExoPlayer's AdPlaybackState as R8 renamed it in the merged SDK code: no ads are
// played here, so it keeps no ad groups and every bundle gives the empty state.
package y4;

import z3.g_2;

public final class a_2 implements g_2 {
    public static final y4.a_2 g = new y4.a_2();

    public static final g_2.a_2 i = bundle -> g;
}
