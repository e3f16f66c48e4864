// Stand-in for ExoPlayer's MediaItem.LiveConfiguration with its field keys (private in the served 2.14):
// target, min and max offsets and min and max playback speeds, stored under base-36 field keys.
package media;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

public final class MediaItem {
    /**
     * ExoPlayer's LiveConfiguration has a CREATOR that restores it from a bundle, but this stub
     * has none.
     */
    public static final class LiveConfiguration implements Bundleable {
        public final long targetOffsetMs;
        public final long minOffsetMs;
        public final long maxOffsetMs;
        public final float minPlaybackSpeed;
        public final float maxPlaybackSpeed;

        public LiveConfiguration(long targetOffsetMs, long minOffsetMs, long maxOffsetMs, float minPlaybackSpeed,
                float maxPlaybackSpeed) {
            this.targetOffsetMs = targetOffsetMs;
            this.minOffsetMs = minOffsetMs;
            this.maxOffsetMs = maxOffsetMs;
            this.minPlaybackSpeed = minPlaybackSpeed;
            this.maxPlaybackSpeed = maxPlaybackSpeed;
        }

        public static String keyForField(int field) {
            return Integer.toString(field, 36);
        }

        @Override
        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            bundle.putLong(keyForField(0), targetOffsetMs);
            bundle.putLong(keyForField(1), minOffsetMs);
            bundle.putLong(keyForField(2), maxOffsetMs);
            bundle.putFloat(keyForField(3), minPlaybackSpeed);
            bundle.putFloat(keyForField(4), maxPlaybackSpeed);
            return bundle;
        }
    }
}
