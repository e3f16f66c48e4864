// Stand-in for ExoPlayer's ListenerSet.IterationFinishedEvent in the form the merged classes implement it.
package util;

import com.google.android.exoplayer2.util.ExoFlags;

public final class ListenerSet {
    public interface IterationFinishedEvent {
        void onIterationFinished(Object listener, ExoFlags flags);
    }
}
