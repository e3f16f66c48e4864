// Stand-in for ExoPlayer 2.15's bundleable TrackGroupArray (the served ExoPlayer 2.14 lacks it).
package x4;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

import java.util.ArrayList;

/**
 * Unlike ExoPlayer's TrackGroupArray, this stub has no CREATOR to read it back.
 */
public final class Tracks implements Bundleable {
    public final Track[] groups;

    public Tracks(Track... groups) {
        this.groups = groups;
    }

    @Override
    public Bundle toBundle() {
        ArrayList<Bundle> bundles = new ArrayList<>();
        for (Track group : groups) {
            bundles.add(group.toBundle());
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(Integer.toString(0, 36), bundles);
        return bundle;
    }
}
