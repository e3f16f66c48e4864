// Stand-in for ExoPlayer's track selection override (not in the served 2.14): a track group and the indices
// of its chosen tracks (all of them when built from the group alone), stored as group "0" and indices "1".
package selection;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

import java.util.ArrayList;
import java.util.List;

import x4.Track;

public final class SelectionOverrides {
    public static final class TrackOverride implements Bundleable {
        public final Track group;
        public final List<Integer> trackIndices;

        public TrackOverride(Track group) {
            this.group = group;
            trackIndices = new ArrayList<>();
            for (int i = 0; i < group.length; i++) {
                trackIndices.add(i);
            }
        }

        public TrackOverride(Track group, List<Integer> trackIndices) {
            this.group = group;
            this.trackIndices = trackIndices;
        }

        @Override
        public Bundle toBundle() {
            int[] indices = new int[trackIndices.size()];
            for (int i = 0; i < indices.length; i++) {
                indices[i] = trackIndices.get(i);
            }
            Bundle bundle = new Bundle();
            bundle.putBundle(Integer.toString(0, 36), group.toBundle());
            bundle.putIntArray(Integer.toString(1, 36), indices);
            return bundle;
        }
    }
}
