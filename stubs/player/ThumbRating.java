// Stand-in for ExoPlayer's ThumbRating with its field keys (private in the served 2.14): rating type 3, whether
// it is rated, and thumbs up, under base-36 field keys 0, 1 and 2.
package player;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

public final class ThumbRating implements Bundleable {
    public final boolean rated;
    public final boolean isThumbsUp;

    public ThumbRating() {
        rated = false;
        isThumbsUp = false;
    }

    public ThumbRating(boolean isThumbsUp) {
        rated = true;
        this.isThumbsUp = isThumbsUp;
    }

    public static String keyForField(int field) {
        return Integer.toString(field, 36);
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(keyForField(0), 3);
        bundle.putBoolean(keyForField(1), rated);
        bundle.putBoolean(keyForField(2), isThumbsUp);
        return bundle;
    }
}
