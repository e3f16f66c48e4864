// Stand-in for an ExoPlayer class as R8 renamed it in the merged SDK code: the constant the merged
// code reads (and does not use).
package z3;

public final class f0_2 {
    public static final int m0 = 0;
}
