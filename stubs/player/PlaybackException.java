// Stand-in for ExoPlayer 2.15's bundleable PlaybackException (the served 2.14 lacks it): error code, time and
// message, stored under base-36 field keys 0, 1 and 2.
package player;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

public class PlaybackException extends Exception implements Bundleable {
    public final int errorCode;
    public final long timestampMs;

    public PlaybackException(Bundle bundle) {
        super(bundle.getString(Integer.toString(2, 36)));
        errorCode = bundle.getInt(Integer.toString(0, 36), 1000);
        timestampMs = bundle.getLong(Integer.toString(1, 36), System.currentTimeMillis());
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(Integer.toString(0, 36), errorCode);
        bundle.putLong(Integer.toString(1, 36), timestampMs);
        bundle.putString(Integer.toString(2, 36), getMessage());
        return bundle;
    }
}
