// Stand-in for ExoPlayer's bundleable AudioAttributes with spatialization (the served 2.14 lacks that field and
// keeps the bundle keys private): content type, flags, usage, capture policy and spatialization, under base-36
// field keys.
package audio;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

public final class AudioAttributes implements Bundleable {
    public final int contentType;
    public final int flags;
    public final int usage;
    public final int allowedCapturePolicy;
    public final int spatializationBehavior;

    public AudioAttributes(int contentType, int flags, int usage, int allowedCapturePolicy, int spatializationBehavior) {
        this.contentType = contentType;
        this.flags = flags;
        this.usage = usage;
        this.allowedCapturePolicy = allowedCapturePolicy;
        this.spatializationBehavior = spatializationBehavior;
    }

    public static String keyForField(int field) {
        return Integer.toString(field, 36);
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(keyForField(0), contentType);
        bundle.putInt(keyForField(1), flags);
        bundle.putInt(keyForField(2), usage);
        bundle.putInt(keyForField(3), allowedCapturePolicy);
        bundle.putInt(keyForField(4), spatializationBehavior);
        return bundle;
    }
}
