// Stand-in for ExoPlayer's ListenerSet.IterationFinishedEvent under the name the merged code calls
// (the served 2.14.2 one names its method invoke).
package events;

import com.google.android.exoplayer2.util.ExoFlags;

public final class ListenerQueue {
    public interface FinishedEvent {
        void onFinished(Object listener, ExoFlags flags);
    }
}
