// Stand-in for ExoPlayer's package-private ExoPlayerImpl: the mode constant the merged code reads.
package player;

public final class PlayerImpl {
    public static final int DEFAULT_MODE = 0;
}
