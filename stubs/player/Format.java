// Stand-in for ExoPlayer's bundleable Format and its builder in the form the merged classes use (the served 2.14
// keeps the builder's fields and the bundle keys private): each field of a media format, with ExoPlayer's
// defaults (-1 for unset numbers), stored under base-36 field keys; initialization data under "<key>_<index>".
package player;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.metadata.Metadata;

import java.util.ArrayList;
import java.util.List;

import video.ColorInfo;

public final class Format implements Bundleable {
    /**
     * This constant is public here, but ExoPlayer keeps its DEFAULT format private.
     */
    public static final Format DEFAULT = new Format(new Builder());
    public final String id;
    public final String label;
    public final String language;
    public final int selectionFlags;
    public final int roleFlags;
    public final int averageBitrate;
    public final int peakBitrate;
    public final String codecs;
    public final Metadata metadata;
    public final String containerMimeType;
    public final String sampleMimeType;
    public final int maxInputSize;
    public final List<byte[]> initializationData;
    public final DrmInitData drmInitData;
    public final long subsampleOffsetUs;
    public final int width;
    public final int height;
    public final float frameRate;
    public final int rotationDegrees;
    public final float pixelWidthHeightRatio;
    public final byte[] projectionData;
    public final int stereoMode;
    public final ColorInfo colorInfo;
    public final int channelCount;
    public final int sampleRate;
    public final int pcmEncoding;
    public final int encoderDelay;
    public final int encoderPadding;
    public final int accessibilityChannel;
    public final int cryptoType;

    /**
     * Every builder value is copied unchanged. ExoPlayer's Format constructor instead normalizes
     * the language code, turns an unset rotation into 0, an unset pixel ratio into 1 and an unset
     * encoder delay or padding into 0, and sets the crypto type to unsupported when DRM data is
     * present with no crypto type.
     */
    public Format(Builder builder) {
        id = builder.id;
        label = builder.label;
        language = builder.language;
        selectionFlags = builder.selectionFlags;
        roleFlags = builder.roleFlags;
        averageBitrate = builder.averageBitrate;
        peakBitrate = builder.peakBitrate;
        codecs = builder.codecs;
        metadata = builder.metadata;
        containerMimeType = builder.containerMimeType;
        sampleMimeType = builder.sampleMimeType;
        maxInputSize = builder.maxInputSize;
        initializationData = builder.initializationData;
        drmInitData = builder.drmInitData;
        subsampleOffsetUs = builder.subsampleOffsetUs;
        width = builder.width;
        height = builder.height;
        frameRate = builder.frameRate;
        rotationDegrees = builder.rotationDegrees;
        pixelWidthHeightRatio = builder.pixelWidthHeightRatio;
        projectionData = builder.projectionData;
        stereoMode = builder.stereoMode;
        colorInfo = builder.colorInfo;
        channelCount = builder.channelCount;
        sampleRate = builder.sampleRate;
        pcmEncoding = builder.pcmEncoding;
        encoderDelay = builder.encoderDelay;
        encoderPadding = builder.encoderPadding;
        accessibilityChannel = builder.accessibilityChannel;
        cryptoType = builder.cryptoType;
    }

    public static String keyForField(int field) {
        return Integer.toString(field, 36);
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(keyForField(0), id);
        bundle.putString(keyForField(1), label);
        bundle.putString(keyForField(2), language);
        bundle.putInt(keyForField(3), selectionFlags);
        bundle.putInt(keyForField(4), roleFlags);
        bundle.putInt(keyForField(5), averageBitrate);
        bundle.putInt(keyForField(6), peakBitrate);
        bundle.putString(keyForField(7), codecs);
        bundle.putParcelable(keyForField(8), metadata);
        bundle.putString(keyForField(9), containerMimeType);
        bundle.putString(keyForField(10), sampleMimeType);
        bundle.putInt(keyForField(11), maxInputSize);
        // A null initializationData list throws NullPointerException in this loop. ExoPlayer's
        // Format constructor replaces null with an empty list, so its toBundle writes no entries.
        for (int i = 0; i < initializationData.size(); i++) {
            bundle.putByteArray(keyForField(12) + "_" + Integer.toString(i, 36), initializationData.get(i));
        }
        bundle.putParcelable(keyForField(13), drmInitData);
        bundle.putLong(keyForField(14), subsampleOffsetUs);
        bundle.putInt(keyForField(15), width);
        bundle.putInt(keyForField(16), height);
        bundle.putFloat(keyForField(17), frameRate);
        bundle.putInt(keyForField(18), rotationDegrees);
        bundle.putFloat(keyForField(19), pixelWidthHeightRatio);
        bundle.putByteArray(keyForField(20), projectionData);
        bundle.putInt(keyForField(21), stereoMode);
        if (colorInfo != null) {
            bundle.putBundle(keyForField(22), colorInfo.toBundle());
        }
        bundle.putInt(keyForField(23), channelCount);
        bundle.putInt(keyForField(24), sampleRate);
        bundle.putInt(keyForField(25), pcmEncoding);
        bundle.putInt(keyForField(26), encoderDelay);
        bundle.putInt(keyForField(27), encoderPadding);
        bundle.putInt(keyForField(28), accessibilityChannel);
        bundle.putInt(keyForField(29), cryptoType);
        return bundle;
    }

    public static final class Builder {
        public String id;
        public String label;
        public String language;
        public int selectionFlags = 0;
        public int roleFlags = 0;
        public int averageBitrate = -1;
        public int peakBitrate = -1;
        public String codecs;
        public Metadata metadata;
        public String containerMimeType;
        public String sampleMimeType;
        public int maxInputSize = -1;
        public List<byte[]> initializationData = new ArrayList<>();
        public DrmInitData drmInitData;
        public long subsampleOffsetUs = Long.MAX_VALUE;
        public int width = -1;
        public int height = -1;
        public float frameRate = -1f;
        public int rotationDegrees = 0;
        public float pixelWidthHeightRatio = 1f;
        public byte[] projectionData;
        public int stereoMode = -1;
        public ColorInfo colorInfo;
        public int channelCount = -1;
        public int sampleRate = -1;
        public int pcmEncoding = -1;
        public int encoderDelay = 0;
        public int encoderPadding = 0;
        public int accessibilityChannel = -1;
        public int cryptoType = 0;
    }
}
