// Stand-in for ExoPlayer's AnalyticsListener under the names the merged code calls (the served
// 2.14.2 one has other method names): the events it is told of.
package analytics;

public interface PlaybackListener {
    void onReleased();

    void onChanged();

    void onEnabled();

    void onDecoderEnabled();

    void onUpdated();

    void onEvents();

    final class EventInfo {
    }
}
