/*
 * Reacts to feature-check results and serves a few media and storage callbacks, and the int kind
 * fixed at construction picks the branch in onCompleted. An enabled crash-reporting result
 * registers further feature checks, one of which passes ANR_TRACKING. That later result re-enters
 * onCompleted through the default branch, which starts the monitor and its poller once. Other
 * kinds request cloud-bridge settings or set the tracking manager's shared enabled flag. The
 * cursor, bundle and extractor methods ignore kind: they read one long, rebuild a PercentageRating
 * and supply a fragmented-MP4 extractor.
 */
package app.support;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.internal.FeatureManager;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

import cloudbridge.SettingsCallback;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import eventstore.EventStore;
import com.google.android.exoplayer2.extractor.Extractor;
import extractor.ExtractorsFactory;
import extractor.ExtractorsFactoryCompat;
import com.google.android.exoplayer2.util.Assertions;
import monitor.Monitor;
import monitor.Poller;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.Bundleable;
import player.PercentageRating;
import settings.SettingsManager;
import tracking.TrackingManager;
import transport.Encoding;

public final class FlagSwitcher implements FeatureManager.Callback, EventStore.Function, Bundleable.Creator, ExtractorsFactory {
    public static final FlagSwitcher CRASH_REPORTING = new FlagSwitcher(0);
    public static final FlagSwitcher CLOUD_BRIDGE = new FlagSwitcher(1);
    public static final FlagSwitcher ERROR_TRACKING = new FlagSwitcher(2);
    public static final FlagSwitcher ANR_TRACKING = new FlagSwitcher(3);
    public static final FlagSwitcher SESSION_EVENTS = new FlagSwitcher(5);
    public static final FlagSwitcher DEBUG_MODE = new FlagSwitcher(6);
    public static final FlagSwitcher LOG_LEVEL = new FlagSwitcher(8);
    /**
     * Fixed at construction and read only by onCompleted.
     */
    public final int kind;

    public FlagSwitcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object object) {
        Cursor cursor = (Cursor) object;
        Encoding encoding = EventStore.ENCODING;
        // Returns column 0 of the next row, or 0L when the cursor has no row, so an empty result
        // looks the same as a stored 0.
        return cursor.moveToNext() ? cursor.getLong(0) : 0L;
    }

    public final Extractor[] buildExtractors() {
        // Allocates a new FragmentedMp4Extractor per call, for every kind.
        return new Extractor[]{new FragmentedMp4Extractor()};
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        FlagSwitcher creator = PercentageRating.CREATOR;
        // The type key "0" must hold 1, else checkArgument throws IllegalArgumentException; in key
        // "1", -1.0f marks no rating, so a missing key and a stored -1.0f both give an unrated
        // PercentageRating.
        Assertions.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 1);
        float percent = bundle.getFloat(Integer.toString(1, 36), -1.0f);
        return percent == -1.0f ? new PercentageRating() : new PercentageRating(percent);
    }

    @Override
    public final Extractor[] getExtractors(Uri uri, Map map) {
        // The URI and map are ignored, so every call returns the same single-extractor list.
        int marker = ExtractorsFactoryCompat.MARKER;
        return buildExtractors();
    }

    @Override
    public final void onCompleted(boolean enabled) {
        switch (kind) {
            case 0: {
                SdkConfig sdk = SdkConfig.INSTANCE;
                // Both an enabled result and auto logging are needed; otherwise none of the three
                // follow-up feature checks is registered.
                if (enabled && SdkConfig.isAutoLogEnabled()) {
                    FeatureManager featureManager = FeatureManager.INSTANCE;
                    FeatureManager.checkFeature(FeatureManager.Feature.CrashReport,
                            com.facebook.appevents.m_2.c);
                    FeatureManager.checkFeature(FeatureManager.Feature.ErrorReport,
                            com.facebook.appevents.n_2.c);
                    // Passing ANR_TRACKING (kind 3) routes the AnrReport result to this same
                    // method's default branch, which starts the monitor.
                    FeatureManager.checkFeature(FeatureManager.Feature.AnrReport, ANR_TRACKING);
                }
                return;
            }
            case 1:
                if (enabled) {
                    com.facebook.LoggingBehavior behavior = com.facebook.LoggingBehavior.APP_EVENTS;
                    try {
                        // makes the JSONException handler below legal Java
                        if (false) {
                            throw (JSONException) null;
                        }
                        SettingsCallback callback = SettingsCallback.INSTANCE;
                        Object companion = GraphRequest.m;
                        SdkConfig sdk = SdkConfig.INSTANCE;
                        // The path is the application id followed by /cloudbridge_settings, so an
                        // id of 123 gives 123/cloudbridge_settings; SettingsCallback.INSTANCE is
                        // passed as the request's callback.
                        String path = SdkConfig.getApplicationId() + "/cloudbridge_settings";
                        com.facebook.HttpMethod method = com.facebook.HttpMethod.GET;
                        GraphRequest request = new GraphRequest(null, path, null, method, callback, 32);
                        com.facebook.internal.Logger.Companion logger = com.facebook.internal.Logger.Companion;
                        SdkConfig.isLoggingBehaviorEnabled(behavior);
                        request.d();
                    } catch (JSONException e) {
                        com.facebook.internal.Logger.Companion logger = com.facebook.internal.Logger.Companion;
                        e.printStackTrace();
                        SdkConfig sdk = SdkConfig.INSTANCE;
                        SdkConfig.isLoggingBehaviorEnabled(behavior);
                    }
                }
                return;
            case 2: {
                SettingsManager settings = SettingsManager.INSTANCE;
                // The shared enabled flag mirrors the result, true when enabled and false
                // otherwise, and each write is skipped while CrashShieldHandler reports
                // TrackingManager as crashing.
                if (enabled) {
                    TrackingManager tracking = TrackingManager.INSTANCE;
                    if (!CrashShieldHandler.isObjectCrashing(TrackingManager.class)) {
                        try {
                            TrackingManager.enabled.set(true);
                        } catch (Throwable e) {
                            CrashShieldHandler.handleThrowable(e, TrackingManager.class);
                        }
                    }
                } else {
                    TrackingManager tracking = TrackingManager.INSTANCE;
                    if (!CrashShieldHandler.isObjectCrashing(TrackingManager.class)) {
                        try {
                            TrackingManager.enabled.set(false);
                        } catch (Throwable e) {
                            CrashShieldHandler.handleThrowable(e, TrackingManager.class);
                        }
                    }
                }
                return;
            }
            default:
                // Kinds 3, 5, 6 and 8 all land here, so ANR_TRACKING, SESSION_EVENTS, DEBUG_MODE
                // or LOG_LEVEL can each start the monitor.
                if (enabled) {
                    Monitor monitor = Monitor.INSTANCE;
                    Class<Monitor> monitorClass = Monitor.class;
                    // Locking on Monitor.class together with getAndSet keeps the start sequence to
                    // a single run, even under concurrent calls.
                    synchronized (monitorClass) {
                        if (!CrashShieldHandler.isObjectCrashing(monitorClass)) {
                            try {
                                // only the first call starts the monitor and its polling
                                if (!Monitor.started.getAndSet(true)) {
                                    SdkConfig sdk = SdkConfig.INSTANCE;
                                    // The monitor starts only with auto logging on, but the poller
                                    // below is scheduled either way.
                                    if (SdkConfig.isAutoLogEnabled()) {
                                        Monitor.start();
                                    }
                                    Poller poller = Poller.INSTANCE;
                                    if (!CrashShieldHandler.isObjectCrashing(Poller.class)) {
                                        try {
                                            // Polling begins at once and repeats every 500
                                            // milliseconds at a fixed rate; a scheduling failure
                                            // goes to CrashShieldHandler for Poller and leaves the
                                            // started flag set, so later calls do not retry.
                                            Poller.executor.scheduleAtFixedRate(Poller.task, 0L, 500,
                                                    TimeUnit.MILLISECONDS);
                                        } catch (Throwable e) {
                                            CrashShieldHandler.handleThrowable(e, Poller.class);
                                        }
                                    }
                                }
                            } catch (Throwable e) {
                                CrashShieldHandler.handleThrowable(e, monitorClass);
                            }
                        }
                    }
                }
                return;
        }
    }
}
