// Stand-in for ExoPlayer 2.16's TracksInfo.TrackGroupInfo (the served 2.14 lacks it): a track group with each
// track's support, the group's track type and each track's selected flag, under base-36 field keys.
package media;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

import x4.Track;

public final class TracksInfo {
    public static final class TrackGroupInfo implements Bundleable {
        public final Track group;
        public final int[] trackSupport;
        public final int trackType;
        public final boolean[] trackSelected;

        public TrackGroupInfo(Track group, int[] trackSupport, int trackType, boolean[] trackSelected) {
            this.group = group;
            this.trackSupport = trackSupport;
            this.trackType = trackType;
            this.trackSelected = trackSelected;
        }

        public static String keyForField(int field) {
            return Integer.toString(field, 36);
        }

        @Override
        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            bundle.putBundle(keyForField(0), group.toBundle());
            bundle.putIntArray(keyForField(1), trackSupport);
            bundle.putInt(keyForField(2), trackType);
            bundle.putBooleanArray(keyForField(3), trackSelected);
            return bundle;
        }
    }
}
