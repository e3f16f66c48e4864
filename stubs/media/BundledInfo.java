// Stand-in for the ExoPlayer bundleable the merged creator restores with type 3 (not named in the code): it
// keeps the bundle it is restored from.
package media;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

public final class BundledInfo implements Bundleable {
    public final Bundle bundle;

    public BundledInfo(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public Bundle toBundle() {
        return bundle;
    }
}
