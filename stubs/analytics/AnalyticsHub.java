// Stand-in for ExoPlayer's AnalyticsCollector (the served one keeps its event times private): the
// event info kept per event flag.
package analytics;

import android.util.SparseArray;

public final class AnalyticsHub {
    public final SparseArray<PlaybackListener.EventInfo> eventInfos = new SparseArray<>();
}
