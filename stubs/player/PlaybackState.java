// Stand-in for ExoPlayer's package-private PlaybackInfo: the track groups it holds.
package player;

import com.google.android.exoplayer2.source.TrackGroupArray;

public final class PlaybackState {
    public TrackGroupArray trackGroups = TrackGroupArray.EMPTY;
}
