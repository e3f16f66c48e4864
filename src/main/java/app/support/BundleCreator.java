/*
 * One class serves many unrelated callback interfaces. It restores media objects from a Bundle,
 * scores codecs, serializes crash reports as bytes, builds extractors, notifies player listeners
 * and starts tracking. Callers receive one of the shared static TYPE_ instances and call only the
 * method of the interface they expect. Only fromBundle reads the type field. Every other method
 * behaves the same whichever instance is used.
 */
package app.support;

import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.kika.modulesystem.workman.WorkMan;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import ads.AdPlaybackState;
import codec.CodecUtil;
import collect.IntArrays;
import container.ContainerExtractor;
import crashreport.ReportSender;
import com.google.android.exoplayer2.extractor.Extractor;
import extractor.ExtractorFlags;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.Bundleable;
import media.BundledInfo;
import com.google.android.exoplayer2.HeartRating;
import media.MediaItem;
import com.google.android.exoplayer2.PercentageRating;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Rating;
import com.google.android.exoplayer2.StarRating;
import com.google.android.exoplayer2.ThumbRating;
import media.TracksInfo;
import safety.CrashShield;
import selection.SelectionOverrides;
import selection.TrackSelector;
import x4.Track;
import text.StringHelper;
import tracking.Tracker;
import transport.ScheduleCallback;
import transport.Transformer;
import n5.Bundles;
import util.ListenerSet;

public final class BundleCreator implements
        com.facebook.internal.d_2.a_2,
        ScheduleCallback,
        Bundleable.Creator,
        com.google.android.exoplayer2.util.ListenerSet.Event,
        ListenerSet.IterationFinishedEvent,
        ExtractorsFactory,
        CodecUtil.ScoreProvider,
        Transformer,
        WorkMan.WorkSubmitCallback {

    public static final BundleCreator TYPE_0 = new BundleCreator(0);
    public static final BundleCreator TYPE_1 = new BundleCreator(1);
    public static final BundleCreator TYPE_2 = new BundleCreator(2);
    public static final BundleCreator TYPE_3 = new BundleCreator(3);
    public static final BundleCreator TYPE_4 = new BundleCreator(4);
    public static final BundleCreator TYPE_5 = new BundleCreator(5);
    public static final BundleCreator TYPE_6 = new BundleCreator(6);
    public static final BundleCreator TYPE_7 = new BundleCreator(7);
    public static final BundleCreator TYPE_8 = new BundleCreator(8);
    public static final BundleCreator TYPE_9 = new BundleCreator(9);
    public static final BundleCreator TYPE_10 = new BundleCreator(10);
    public static final BundleCreator TYPE_11 = new BundleCreator(11);
    public static final BundleCreator TYPE_13 = new BundleCreator(13);
    public static final BundleCreator TYPE_14 = new BundleCreator(14);
    public static final BundleCreator TYPE_15 = new BundleCreator(15);


    /**
     * Chooses the fromBundle branch; ignored by all other methods.
     */
    public final int type;

    public BundleCreator(int type) {
        this.type = type;
    }

    /**
     * Scores by codec name only: "OMX.google.aac.decoder" scores 1 and any name without that
     * prefix scores 0. A value that is not a MediaCodecInfo throws ClassCastException.
     */
    public final int getScore(Object value) {
        com.google.android.exoplayer2.mediacodec.MediaCodecInfo codecInfo = (com.google.android.exoplayer2.mediacodec.MediaCodecInfo) value;
        Pattern pattern = CodecUtil.CODEC_PATTERN;
        return codecInfo.name.startsWith("OMX.google") ? 1 : 0;
    }

    public Object apply(Object value) {
        CrashlyticsReport report = (CrashlyticsReport) value;
        // Converts the report to JSON text through ReportSender.TRANSFORM and encodes it as UTF-8
        // bytes; a non-report value throws ClassCastException.
        return ReportSender.TRANSFORM.reportToJson(report).getBytes(Charset.forName("UTF-8"));
    }

    /**
     * The scheduling exception is dropped: not logged, rethrown or retried.
     */
    public void onSchedule(Exception exc) {
    }

    // Each type restores a different object from the bundle.
    public Bundleable fromBundle(Bundle bundle) {
        // Types 3, 5, 6, 7, 11 and 12 have their own branches; every other type, such as 0, 4 or
        // 15, takes the default TrackOverride branch.
        switch (type) {
            case 3:
                return new BundledInfo(bundle);
            case 5:
                // Each of the five fields is read by its own key, and a missing key falls back to
                // a fixed default instead of throwing.
                return new MediaItem.LiveConfiguration(
                        bundle.getLong(MediaItem.LiveConfiguration.keyForField(0), -9223372036854775807L),
                        bundle.getLong(MediaItem.LiveConfiguration.keyForField(1), -9223372036854775807L),
                        bundle.getLong(MediaItem.LiveConfiguration.keyForField(2), -9223372036854775807L),
                        bundle.getFloat(MediaItem.LiveConfiguration.keyForField(3), -3.4028235E38F),
                        bundle.getFloat(MediaItem.LiveConfiguration.keyForField(4), -3.4028235E38F));
            case 6: {
                // The subtype sits under key "0" (0 in base 36). An absent key yields -1, which
                // like any value outside 0 to 3 throws IllegalArgumentException.
                int ratingType = bundle.getInt(Integer.toString(0, 36), -1);
                Bundleable rating;
                switch (ratingType) {
                    case 0:
                        rating = HeartRating.CREATOR.fromBundle(bundle);
                        break;
                    case 1:
                        rating = PercentageRating.CREATOR.fromBundle(bundle);
                        break;
                    case 2:
                        rating = StarRating.CREATOR.fromBundle(bundle);
                        break;
                    case 3:
                        rating = ThumbRating.CREATOR.fromBundle(bundle);
                        break;
                    default:
                        throw new IllegalArgumentException(
                                StringHelper.concat(31, "Unknown RatingType: ", ratingType));
                }
                return (Rating) rating;
            }
            case 7: {
                // The group is mandatory: requireNonNull makes a null result throw
                // NullPointerException before the arrays are read.
                Track group = (Track) Bundles.fromNullableBundle(Track.CREATOR,
                        bundle.getBundle(TracksInfo.TrackGroupInfo.keyForField(0)));
                Objects.requireNonNull(group);
                int[] support = bundle.getIntArray(TracksInfo.TrackGroupInfo.keyForField(1));
                int trackType = bundle.getInt(TracksInfo.TrackGroupInfo.keyForField(2), -1);
                boolean[] selected = bundle.getBooleanArray(TracksInfo.TrackGroupInfo.keyForField(3));
                // Missing arrays are replaced by default-filled ones sized to the group. A
                // three-track group without them gets {0,0,0} and {false,false,false}, while a
                // trackType that is absent becomes -1.
                return new TracksInfo.TrackGroupInfo(group,
                        support == null ? new int[group.length] : support,
                        trackType,
                        selected == null ? new boolean[group.length] : selected);
            }
            case 11: {
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(AdPlaybackState.keyForField(1));
                AdPlaybackState.AdGroup[] adGroups;
                // With no list the state has zero ad groups. Otherwise each element is restored in
                // order through AdGroup.CREATOR and must be a Bundle, or the cast throws.
                if (parcelableArrayList == null) {
                    adGroups = new AdPlaybackState.AdGroup[0];
                } else {
                    adGroups = new AdPlaybackState.AdGroup[parcelableArrayList.size()];
                    for (int i = 0; i < parcelableArrayList.size(); i++) {
                        adGroups[i] = (AdPlaybackState.AdGroup) AdPlaybackState.AdGroup.CREATOR
                                .fromBundle((Bundle) parcelableArrayList.get(i));
                    }
                }
                // An absent resume position reads as 0. An absent removed-ad-group count also
                // reads as 0, from getInt's default.
                long adResumePosition = bundle.getLong(AdPlaybackState.keyForField(2), 0L);
                long contentDuration = bundle.getLong(AdPlaybackState.keyForField(3), -9223372036854775807L);
                int removedAdGroupCount = bundle.getInt(AdPlaybackState.keyForField(4));
                return new AdPlaybackState(adGroups, adResumePosition, contentDuration, removedAdGroupCount);
            }
            case 12:
                // The builder reads the bundle's fields, and Parameters is built from that
                // builder.
                return new TrackSelector.Parameters(new TrackSelector.ParametersBuilder(bundle));
            default: {
                // Default branch: the track group sits under key "0" and must be present, or
                // NullPointerException is thrown; the track indices sit under key "1".
                Bundle groupBundle = bundle.getBundle(Integer.toString(0, 36));
                Objects.requireNonNull(groupBundle);
                Track group = (Track) Track.CREATOR.fromBundle(groupBundle);
                int[] trackIndices = bundle.getIntArray(Integer.toString(1, 36));
                // Absent indices give an override for the whole group. An empty array gives an
                // empty list, and {2,5} is wrapped as the list [2,5].
                return trackIndices == null ? new SelectionOverrides.TrackOverride(group)
                        : new SelectionOverrides.TrackOverride(group,
                        trackIndices.length == 0 ? Collections.emptyList() : new IntArrays.IntArrayList(trackIndices));
            }
        }
    }

    /**
     * The URI and response headers are ignored; the result is the same as the no-argument
     * overload.
     */
    public Extractor[] createExtractors(Uri uri, Map map) {
        int flags = ExtractorFlags.DEFAULT;
        return createExtractors();
    }

    /**
     * The submitted result is ignored; the call only asks the JVM to collect garbage, which
     * System.gc treats as a hint.
     */
    public void done(Object o10) {
        System.gc();
    }

    /**
     * Only true starts tracking; false does nothing. Tracker.enabled is set before start, and
     * nothing runs while the crash shield reports Tracker as crashing.
     */
    public void e(boolean isLaunch) {
        if (isLaunch) {
            Tracker tracker = Tracker.INSTANCE;
            if (!CrashShield.isCrashing(Tracker.class)) {
                try {
                    Tracker.enabled = true;
                    tracker.start();
                } catch (Throwable th2) {
                    // Any failure in enabling or starting is recorded against Tracker instead of
                    // propagating.
                    CrashShield.handleThrowable(th2, Tracker.class);
                }
            }
        }
    }

    /**
     * Nothing is done when a listener iteration finishes.
     */
    public void onIterationFinished(Object obj, com.google.android.exoplayer2.util.ExoFlags flags) {
    }

    public Extractor[] createExtractors() {
        // A new ContainerExtractor is created on each call, so callers never share extractor
        // state.
        return new Extractor[]{new ContainerExtractor()};
    }

    public void invoke(Object obj) {
        ((Player.Listener) obj).onRenderedFirstFrame();
    }
}
