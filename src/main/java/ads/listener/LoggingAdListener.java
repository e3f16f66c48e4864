/*
 * A stateless AdListener2 that only logs each event it receives and keeps no data of its own. A
 * single shared instance serves every caller. Load start and load success are logged at verbose
 * level, show and close at debug, rewards at info, and both failure kinds at warning. Each message
 * is the oid followed by the event name and, for failures, the error text.
 */
package ads.listener;

import static java.util.Objects.requireNonNull;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.nativead.AdGlobals;

/**
 * 一个默认的{@link AdListener2}实现，会使用{@link android.util.Log}记录每个事件。
 */
public final class LoggingAdListener implements AdListener2 {

    /**
     * Shared instance; since the class holds no state, one object can be registered with any
     * number of sources.
     */
    public static final LoggingAdListener INSTANCE = new LoggingAdListener();

    @Override
    public final void onAdLoadStarted(@NonNull String oid) {
        requireNonNull(oid);
        // Every event is logged only when AdGlobals.debug is set, under the tag AdGlobals.tag.
        if (AdGlobals.debug) {
            Log.v(AdGlobals.tag, oid + " onAdLoadStarted");
        }
    }

    @Override
    public final void onAdLoaded(@NonNull String oid) {
        requireNonNull(oid);
        if (AdGlobals.debug) {
            Log.v(AdGlobals.tag, oid + " onAdLoaded");
        }
    }

    @Override
    public final void onAdShowed(@NonNull String oid) {
        requireNonNull(oid);
        if (AdGlobals.debug) {
            Log.d(AdGlobals.tag, oid + " onAdShowed");
        }
    }

    @Override
    public final void onRewardEarned(@NonNull String oid) {
        requireNonNull(oid);
        if (AdGlobals.debug) {
            Log.i(AdGlobals.tag, oid + " onRewardEarned");
        }
    }

    @Override
    public final void onAdClosed(@NonNull String oid) {
        requireNonNull(oid);
        if (AdGlobals.debug) {
            Log.d(AdGlobals.tag, oid + " onAdClosed");
        }
    }

    /**
     * Load errors require a message, so a null errorMsg throws before anything is logged.
     */
    @Override
    public final void onAdLoadError(@NonNull String oid, @NonNull String errorMsg) {
        requireNonNull(oid);
        requireNonNull(errorMsg);
        if (AdGlobals.debug) {
            Log.w(AdGlobals.tag, oid + " onAdLoadError " + errorMsg);
        }
    }

    /**
     * errorMsg may be null here, in which case the log line ends with the text "null".
     */
    @Override
    public final void onAdFailedToShow(@NonNull String oid, @Nullable String errorMsg) {
        requireNonNull(oid);
        if (AdGlobals.debug) {
            Log.w(AdGlobals.tag, oid + " onAdFailedToShow " + errorMsg);
        }
    }
}
