// Stand-in for one of ExoPlayer's extractors as R8 renamed it in the merged SDK code (no media is
// parsed here).
package m4;

import e4.h_2;

public final class c_2 implements h_2 {
}
