// Stand-in for ExoPlayer's bundleable track selection parameters (the served 2.14 has no bundle form): the
// builder reads them from a bundle and the parameters keep it.
package selection;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

public final class TrackSelector {
    public static final class ParametersBuilder {
        public final Bundle bundle;

        public ParametersBuilder(Bundle bundle) {
            this.bundle = bundle;
        }
    }

    public static final class Parameters implements Bundleable {
        public final Bundle bundle;

        public Parameters(ParametersBuilder builder) {
            bundle = builder.bundle;
        }

        @Override
        public Bundle toBundle() {
            return bundle;
        }
    }
}
