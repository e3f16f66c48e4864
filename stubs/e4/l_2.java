// Stand-in for an ExoPlayer extractor class as R8 renamed it in the merged SDK code: the constant the
// merged code reads (and does not use).
package e4;

public final class l_2 {
    public static final int a = 0;
}
