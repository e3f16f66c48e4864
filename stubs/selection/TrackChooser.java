// Stand-in for the newer ExoPlayer DefaultTrackSelector's track-info types (the served 2.14.2 has
// none): a candidate track, the factory that lists them, the integer order.
package selection;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.common.collect.Ordering;

import java.util.List;

public final class TrackChooser {
    public static final Ordering<Integer> INTEGER_ORDER = Ordering.natural();

    /**
     * This stub only keeps the values it is given. ExoPlayer's track info also takes the track's
     * Format from the group and scores it.
     */
    public static final class Candidate {
        public final int rendererIndex, trackIndex, support;
        public final TrackGroup trackGroup;
        public final DefaultTrackSelector.Parameters parameters;
        public final String preferredMimeType;

        public Candidate(int rendererIndex, TrackGroup trackGroup, int trackIndex, DefaultTrackSelector.Parameters parameters, int support, String preferredMimeType) {
            this.rendererIndex = rendererIndex;
            this.trackGroup = trackGroup;
            this.trackIndex = trackIndex;
            this.parameters = parameters;
            this.support = support;
            this.preferredMimeType = preferredMimeType;
        }
    }

    public static final class CandidateInfo {
        public interface Factory {
            List create(int rendererIndex, TrackGroup trackGroup, int[] support);
        }
    }
}
