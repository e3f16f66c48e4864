// Stand-in for ExoPlayer's bundleable AdPlaybackState (the served 2.14 keeps its bundle form private): ad
// groups, resume position, content duration and removed group count, stored under base-36 field keys.
package ads;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

import java.util.ArrayList;

public final class AdPlaybackState implements Bundleable {
    public final AdGroup[] adGroups;
    public final long adResumePositionUs;
    public final long contentDurationUs;
    public final int removedAdGroupCount;

    public AdPlaybackState(AdGroup[] adGroups, long adResumePositionUs, long contentDurationUs, int removedAdGroupCount) {
        this.adGroups = adGroups;
        this.adResumePositionUs = adResumePositionUs;
        this.contentDurationUs = contentDurationUs;
        this.removedAdGroupCount = removedAdGroupCount;
    }

    public static String keyForField(int field) {
        return Integer.toString(field, 36);
    }

    @Override
    public Bundle toBundle() {
        ArrayList<Bundle> groups = new ArrayList<>();
        for (AdGroup group : adGroups) {
            groups.add(group.toBundle());
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(keyForField(1), groups);
        bundle.putLong(keyForField(2), adResumePositionUs);
        bundle.putLong(keyForField(3), contentDurationUs);
        bundle.putInt(keyForField(4), removedAdGroupCount);
        return bundle;
    }

    /** One ad group, kept as the bundle it was restored from. */
    public static final class AdGroup implements Bundleable {
        /**
         * AdGroup keeps the bundle as it is and returns it unchanged; ExoPlayer's AdGroup parses
         * its fields and builds a new bundle.
         */
        public static final Bundleable.Creator<AdGroup> CREATOR = AdGroup::new;

        public final Bundle bundle;

        public AdGroup(Bundle bundle) {
            this.bundle = bundle;
        }

        @Override
        public Bundle toBundle() {
            return bundle;
        }
    }
}
