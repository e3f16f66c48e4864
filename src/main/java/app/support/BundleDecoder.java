/*
 * Decodes media objects from Android Bundles and serves several callback roles, and the int kind
 * fixed at construction picks the branch wherever a method switches on it. fromBundle rebuilds a
 * track Format with numbered initialization-data entries, a PlaybackException, a ThumbRating,
 * AudioAttributes or, for any other kind, a text Cue, filling each absent key with a fixed
 * default. buildExtractors picks one container extractor per kind, and getExtractors forwards to
 * it. The other callbacks read one long from a cursor, save a messaging token to the tracker's
 * preferences and config, register a callback when a feature is enabled, and complete a task with
 * no result.
 */
package app.support;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;

import com.facebook.internal.FeatureManager;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Map;

import app.analytics.log.UninstallTokenLog;
import audio.AudioAttributes;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import eventstore.EventStore;
import com.google.android.exoplayer2.extractor.Extractor;
import extractor.ExtractorsFactory;
import extractor.ExtractorsFactoryCompat;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;
import com.google.android.exoplayer2.util.Assertions;
import n5.Bundles;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.Bundleable;
import player.Format;
import player.PlaybackException;
import player.ThumbRating;
import strings.StringSizes;
import text.Cue;
import tracker.Tracker;
import trackercore.TrackerConfig;
import trackercore.TrackerContext;
import trackercore.TrackerLogger;
import transport.Encoding;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import video.ColorInfo;

public final class BundleDecoder
implements FeatureManager.Callback,
EventStore.Function,
Bundleable.Creator,
Consumer,
ExtractorsFactory,
SuccessContinuation,
OnCompleteListener {
    public static final BundleDecoder DEFAULT = new BundleDecoder(0);
    public static final BundleDecoder ARRAY = new BundleDecoder(2);
    public static final BundleDecoder TEXT_CUE = new BundleDecoder(3);
    public static final BundleDecoder MEDIA_CONFIG = new BundleDecoder(4);
    public static final BundleDecoder TRACK_DATA = new BundleDecoder(7);
    public static final BundleDecoder METADATA = new BundleDecoder(8);
    public static final BundleDecoder SUBTITLE = new BundleDecoder(9);
    public static final BundleDecoder PLAYBACK = new BundleDecoder(10);
    public static final BundleDecoder DRM = new BundleDecoder(11);
    public static final BundleDecoder ANALYTICS = new BundleDecoder(12);
    /**
     * Fixed at construction; it affects buildExtractors and fromBundle only, since the other
     * methods never read it.
     */
    public final int kind;

    public BundleDecoder(int kind) {
        this.kind = kind;
    }

    /**
     * Ignores kind: every instance casts the argument and makes the same call.
     */
    @Override
    public final void accept(Object object) {
        ((com.google.android.exoplayer2.drm.e.a_2) object).b();
    }

    @Override
    public final Object apply(Object object) {
        Cursor cursor = (Cursor) object;
        Encoding encoding = EventStore.ENCODING;
        // Advances the cursor one row and returns its column 0 as a boxed Long, or null when there
        // is no further row.
        return !cursor.moveToNext() ? null : Long.valueOf(cursor.getLong(0));
    }

    public final Extractor[] buildExtractors() {
        // Kind 7 gives a FLAC extractor, kind 8 an MP4 extractor built with flags 0, and every
        // other kind, DEFAULT included, a transport-stream extractor; each call allocates a new
        // instance.
        switch (kind) {
            case 7:
                return new Extractor[]{new FlacExtractor()};
            case 8:
                return new Extractor[]{new Mp4Extractor(0)};
            default:
                return new Extractor[]{new TsExtractor()};
        }
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        switch (kind) {
            case 2: {
                // Most fields below take the bundle value when present and the matching field of
                // Format.DEFAULT otherwise: a bundle holding only a width of 1280 yields width
                // 1280 with every other field from the defaults.
                Format.Builder builder = new Format.Builder();
                if (bundle != null) {
                    ClassLoader classLoader = Bundles.class.getClassLoader();
                    int sdkInt = Util.SDK_INT;
                    // The class loader is set before the later getParcelable calls, so that the
                    // bundle can resolve the Metadata and DrmInitData classes when unmarshalling
                    // them.
                    bundle.setClassLoader(classLoader);
                }
                Format defaults = Format.DEFAULT;
                String id = bundle.getString(Format.keyForField(0));
                // String fields fall back to the default only when getString returns null, that
                // is, when the key is absent.
                builder.id = id == null ? defaults.id : id;
                String label = bundle.getString(Format.keyForField(1));
                builder.label = label == null ? defaults.label : label;
                String language = bundle.getString(Format.keyForField(2));
                builder.language = language == null ? defaults.language : language;
                // getInt with a default returns the stored value whenever the key exists, so a
                // stored 0 overrides a nonzero default.
                builder.selectionFlags = bundle.getInt(Format.keyForField(3), defaults.selectionFlags);
                builder.roleFlags = bundle.getInt(Format.keyForField(4), defaults.roleFlags);
                builder.averageBitrate = bundle.getInt(Format.keyForField(5), defaults.averageBitrate);
                builder.peakBitrate = bundle.getInt(Format.keyForField(6), defaults.peakBitrate);
                String codecs = bundle.getString(Format.keyForField(7));
                builder.codecs = codecs == null ? defaults.codecs : codecs;
                Metadata metadata = (Metadata) bundle.getParcelable(Format.keyForField(8));
                builder.metadata = metadata == null ? defaults.metadata : metadata;
                String containerMimeType = bundle.getString(Format.keyForField(9));
                builder.containerMimeType = containerMimeType == null ? defaults.containerMimeType : containerMimeType;
                String sampleMimeType = bundle.getString(Format.keyForField(10));
                builder.sampleMimeType = sampleMimeType == null ? defaults.sampleMimeType : sampleMimeType;
                builder.maxInputSize = bundle.getInt(Format.keyForField(11), defaults.maxInputSize);
                ArrayList<byte[]> initializationData = new ArrayList<>();
                int index = 0;
                // entries are stored under numbered keys until the first missing one
                while (true) {
                    String prefix = Format.keyForField(12);
                    String suffix = Integer.toString(index, 36);
                    // The capacity is only a size hint for the StringBuilder; the key is the
                    // prefix, an underscore and the base-36 index, so index 0 reads prefix_0 and
                    // index 10 reads prefix_a.
                    int capacity = StringSizes.lengthPlus(suffix, StringSizes.lengthPlus(prefix, 1));
                    byte[] data = bundle.getByteArray(new StringBuilder(capacity).append(prefix).append("_")
                            .append(suffix).toString());
                    // The first missing index ends the list, so entries after a gap are never
                    // read: stored indexes 0, 1 and 3 yield two entries.
                    if (data == null) {
                        builder.initializationData = initializationData;
                        // Unlike most fields, drmInitData and projectionData have no default
                        // fallback and stay null when their keys are absent.
                        builder.drmInitData = (DrmInitData) bundle.getParcelable(Format.keyForField(13));
                        builder.subsampleOffsetUs = bundle.getLong(Format.keyForField(14), defaults.subsampleOffsetUs);
                        builder.width = bundle.getInt(Format.keyForField(15), defaults.width);
                        builder.height = bundle.getInt(Format.keyForField(16), defaults.height);
                        builder.frameRate = bundle.getFloat(Format.keyForField(17), defaults.frameRate);
                        builder.rotationDegrees = bundle.getInt(Format.keyForField(18), defaults.rotationDegrees);
                        builder.pixelWidthHeightRatio = bundle.getFloat(Format.keyForField(19),
                                defaults.pixelWidthHeightRatio);
                        builder.projectionData = bundle.getByteArray(Format.keyForField(20));
                        builder.stereoMode = bundle.getInt(Format.keyForField(21), defaults.stereoMode);
                        // The colour info is stored as a nested bundle; that bundle, null when the
                        // key is absent, is handed with ColorInfo.CREATOR to
                        // Bundles.fromNullableBundle.
                        builder.colorInfo = (ColorInfo) Bundles.fromNullableBundle(ColorInfo.CREATOR,
                                bundle.getBundle(Format.keyForField(22)));
                        builder.channelCount = bundle.getInt(Format.keyForField(23), defaults.channelCount);
                        builder.sampleRate = bundle.getInt(Format.keyForField(24), defaults.sampleRate);
                        builder.pcmEncoding = bundle.getInt(Format.keyForField(25), defaults.pcmEncoding);
                        builder.encoderDelay = bundle.getInt(Format.keyForField(26), defaults.encoderDelay);
                        builder.encoderPadding = bundle.getInt(Format.keyForField(27), defaults.encoderPadding);
                        builder.accessibilityChannel = bundle.getInt(Format.keyForField(28),
                                defaults.accessibilityChannel);
                        builder.cryptoType = bundle.getInt(Format.keyForField(29), defaults.cryptoType);
                        // This return is the loop's only exit, reached once all consecutive
                        // initialization-data entries are collected.
                        return new Format(builder);
                    }
                    initializationData.add(data);
                    index++;
                }
            }
            case 3:
                // Kind 3 hands the whole bundle to the PlaybackException constructor.
                return new PlaybackException(bundle);
            case 4:
                // The type key must hold 3, else checkArgument throws IllegalArgumentException;
                // without the rated flag in key 1 the result is an unrated ThumbRating, otherwise
                // key 2 supplies its boolean.
                Assertions.checkArgument(bundle.getInt(ThumbRating.keyForField(0), -1) == 3);
                return bundle.getBoolean(ThumbRating.keyForField(1), false)
                        ? new ThumbRating(bundle.getBoolean(ThumbRating.keyForField(2), false))
                        : new ThumbRating();
            case 5: {
                // Each attribute is read through containsKey, so an absent key gets its own
                // default: 0 for content type, flags and spatialization behaviour, and 1 for usage
                // and allowed capture policy.
                int contentType = bundle.containsKey(AudioAttributes.keyForField(0))
                        ? bundle.getInt(AudioAttributes.keyForField(0)) : 0;
                int flags = bundle.containsKey(AudioAttributes.keyForField(1))
                        ? bundle.getInt(AudioAttributes.keyForField(1)) : 0;
                int usage = bundle.containsKey(AudioAttributes.keyForField(2))
                        ? bundle.getInt(AudioAttributes.keyForField(2)) : 1;
                int allowedCapturePolicy = bundle.containsKey(AudioAttributes.keyForField(3))
                        ? bundle.getInt(AudioAttributes.keyForField(3)) : 1;
                int spatializationBehavior = bundle.containsKey(AudioAttributes.keyForField(4))
                        ? bundle.getInt(AudioAttributes.keyForField(4)) : 0;
                return new AudioAttributes(contentType, flags, usage, allowedCapturePolicy, spatializationBehavior);
            }
            default: {
                // Starts true and is cleared only when the window colour key is absent, which lets
                // windowColorSet below be true only when a colour was stored.
                boolean hasWindowColor = true;
                CharSequence text = bundle.getCharSequence(Cue.keyForField(0));
                Layout.Alignment textAlignment = (Layout.Alignment) bundle.getSerializable(Cue.keyForField(1));
                Layout.Alignment multiRowAlignment = (Layout.Alignment) bundle.getSerializable(Cue.keyForField(2));
                Bitmap bitmap = (Bitmap) bundle.getParcelable(Cue.keyForField(3));
                float line;
                int lineType;
                // Line and line type are read only as a pair: if either key is missing, both are
                // unset, with line -3.4028235E38f (-Float.MAX_VALUE) and line type
                // Integer.MIN_VALUE.
                if (bundle.containsKey(Cue.keyForField(4)) && bundle.containsKey(Cue.keyForField(5))) {
                    line = bundle.getFloat(Cue.keyForField(4));
                    lineType = bundle.getInt(Cue.keyForField(5));
                } else {
                    line = -3.4028235E38f;
                    lineType = Integer.MIN_VALUE;
                }
                // The other optional ints fall back to Integer.MIN_VALUE and the optional floats
                // to -3.4028235E38f, except shear, which falls back to 0.0f.
                int lineAnchor = bundle.containsKey(Cue.keyForField(6))
                        ? bundle.getInt(Cue.keyForField(6)) : Integer.MIN_VALUE;
                float position = bundle.containsKey(Cue.keyForField(7))
                        ? bundle.getFloat(Cue.keyForField(7)) : -3.4028235E38f;
                int positionAnchor = bundle.containsKey(Cue.keyForField(8))
                        ? bundle.getInt(Cue.keyForField(8)) : Integer.MIN_VALUE;
                float textSize;
                int textSizeType;
                // Text size needs both its value key 10 and its type key 9; with only one of them
                // present both are unset, so a size of 0.5 stored without a type is dropped.
                if (bundle.containsKey(Cue.keyForField(10)) && bundle.containsKey(Cue.keyForField(9))) {
                    textSize = bundle.getFloat(Cue.keyForField(10));
                    textSizeType = bundle.getInt(Cue.keyForField(9));
                } else {
                    textSizeType = Integer.MIN_VALUE;
                    textSize = -3.4028235E38f;
                }
                float size = bundle.containsKey(Cue.keyForField(11))
                        ? bundle.getFloat(Cue.keyForField(11)) : -3.4028235E38f;
                float bitmapHeight = bundle.containsKey(Cue.keyForField(12))
                        ? bundle.getFloat(Cue.keyForField(12)) : -3.4028235E38f;
                int windowColor;
                if (bundle.containsKey(Cue.keyForField(13))) {
                    windowColor = bundle.getInt(Cue.keyForField(13));
                } else {
                    hasWindowColor = false;
                    windowColor = -16777216;
                }
                // True only when key 14 is true and key 13 exists: a stored true flag with no
                // stored colour still gives false, alongside the fallback colour -16777216.
                boolean windowColorSet = !bundle.getBoolean(Cue.keyForField(14), false) ? false : hasWindowColor;
                int verticalType = bundle.containsKey(Cue.keyForField(15))
                        ? bundle.getInt(Cue.keyForField(15)) : Integer.MIN_VALUE;
                float shearDegrees = bundle.containsKey(Cue.keyForField(16))
                        ? bundle.getFloat(Cue.keyForField(16)) : 0.0f;
                // The constructor takes text size type before text size, the reverse of the order
                // in which they were read above.
                return new Cue(text, textAlignment, multiRowAlignment, bitmap, line, lineType, lineAnchor, position,
                        positionAnchor, textSizeType, textSize, size, bitmapHeight, windowColorSet, windowColor,
                        verticalType, shearDegrees);
            }
        }
    }

    @Override
    public final Extractor[] getExtractors(Uri uri, Map map) {
        // The URI and map do not affect the result, which comes from buildExtractors and so
        // depends only on kind.
        int marker = ExtractorsFactoryCompat.MARKER;
        return buildExtractors();
    }

    @Override
    public final void onCompleted(boolean enabled) {
        SdkConfig sdk = SdkConfig.INSTANCE;
        // Acts only when the result is enabled and CrashShieldHandler does not report the guarded
        // class as crashing; the method ignores kind.
        if (enabled && !CrashShieldHandler.isObjectCrashing(com.facebook.appevents.q_2.class)) {
            try {
                com.facebook.internal.h_2 manager = com.facebook.internal.h_2.a;
                com.facebook.appevents.p_2 callback = new com.facebook.appevents.p_2();
                // Each enabled call adds one more new callback instance to the shared collection,
                // and none is removed here.
                com.facebook.internal.h_2.e.add(callback);
                com.facebook.internal.h_2.c();
            } catch (Throwable e) {
                // A Throwable from the registration goes to CrashShieldHandler with the same class
                // the guard checked, instead of propagating to the caller.
                CrashShieldHandler.handleThrowable(e, com.facebook.appevents.q_2.class);
            }
        }
    }

    @Override
    public final void onComplete(Task task) {
        try {
            // getResult is reached only for a successful task; the method ignores kind.
            if (task.isSuccessful()) {
                String token = (String) task.getResult();
                TrackerLogger logger = Tracker.logger;
                try {
                    // The token is saved only once the tracker is initialized; commit writes the
                    // preference synchronously, and the in-memory config copy is updated only when
                    // a config exists.
                    if (Tracker.isInitialized()) {
                        TrackerContext context = Tracker.context;
                        SharedPreferences.Editor editor = context.getPreferences().edit();
                        editor.putString("fcm_device_token_key", token);
                        editor.commit();
                        TrackerConfig config = context.config;
                        if (config != null) {
                            config.pushToken = token;
                        }
                    }
                } catch (RuntimeException e) {
                    // A runtime failure while saving is reported and logged, but it does not stop
                    // the uninstall-token log below from being created.
                    Tracker.reportError(e);
                    Tracker.logger.log("Exception", e);
                }
                // Created for every successful token, whether or not the tracker was initialized
                // or the save succeeded.
                new UninstallTokenLog(token);
            }
        } catch (Exception e) {
            // a failed token lookup is ignored
        }
    }

    @Override
    public final Task then(Object object) {
        com.google.firebase.remoteconfig.internal.a_2.a_3 response = (com.google.firebase.remoteconfig.internal.a_2.a_3) object;
        // The cast makes any object of another type throw ClassCastException; otherwise the
        // returned task is already complete with a null result, whatever the response holds.
        return Tasks.forResult(null);
    }
}
