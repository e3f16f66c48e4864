// Stand-in for ExoPlayer's PercentageRating as the app's merged classes use it: its creator is the app's
// FlagSwitcher, and the rating keeps its percent in a bundle (type 1, percent, -1 when unset).
package player;

import android.os.Bundle;

import app.support.FlagSwitcher;

import com.google.android.exoplayer2.Bundleable;

public final class PercentageRating implements Bundleable {
    public static final FlagSwitcher CREATOR = new FlagSwitcher(4);

    public final float percent;

    public PercentageRating() {
        percent = -1.0f;
    }

    public PercentageRating(float percent) {
        this.percent = percent;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(Integer.toString(0, 36), 1);
        bundle.putFloat(Integer.toString(1, 36), percent);
        return bundle;
    }
}
