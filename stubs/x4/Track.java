// Stand-in for ExoPlayer 2.15's bundleable TrackGroup (the served ExoPlayer 2.14 lacks it): a group of
// track formats, kept in a bundle as parcelables.
package x4;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;

import java.util.ArrayList;
import java.util.Arrays;

public final class Track implements Bundleable {
    public static final Bundleable.Creator<Track> CREATOR = bundle -> {
        ArrayList<Format> formats = bundle.getParcelableArrayList(Integer.toString(0, 36));
        return new Track(formats == null ? new Format[0] : formats.toArray(new Format[0]));
    };

    public final Format[] formats;
    public final int length;

    /**
     * This stub accepts an empty formats array, whereas ExoPlayer's TrackGroup constructor rejects
     * one with IllegalArgumentException.
     */
    public Track(Format... formats) {
        this.formats = formats;
        this.length = formats.length;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(Integer.toString(0, 36), new ArrayList<>(Arrays.asList(formats)));
        return bundle;
    }
}
