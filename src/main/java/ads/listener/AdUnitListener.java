/*
 * Declares ad-unit callbacks that carry the oid with the AdUnit involved, except a finished load,
 * which passes the Ad holding both. The nested helpers give implementers one logging routine per
 * callback to call from their own overrides. Each helper null-checks its non-null arguments first,
 * so a bad call fails even when logging is off, and then writes only when AdGlobals.debug is set,
 * under AdGlobals.tag. Load errors and show failures log as warnings, rewards as info, and other
 * events at debug level.
 */
package ads.listener;

import static java.util.Objects.requireNonNull;

import android.util.Log;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.nativead.AdGlobals;

import admodel.Ad;
import adunit.AdUnit;

/**
 * 接收{@link AdUnit}（广告单元）在不同阶段的事件。
 */
public interface AdUnitListener {

    @CallSuper
    void onAdClosed(@NonNull String oid, @NonNull AdUnit adUnit);

    @CallSuper
    void onAdLoaded(@NonNull Ad ad);

    @CallSuper
    void onAdLoadError(@NonNull String oid, @NonNull AdUnit adUnit, @NonNull String errorMsg);

    @CallSuper
    void onRewardEarned(@NonNull String oid, @NonNull AdUnit adUnit);

    @CallSuper
    void onAdFailedToShow(@NonNull String oid, @NonNull AdUnit adUnit, @Nullable String errorMsg);

    @CallSuper
    void onAdLoadStarted(@NonNull String oid, @NonNull AdUnit adUnit);

    @CallSuper
    void onAdShowed(@NonNull String oid, @NonNull AdUnit adUnit);

    final class AdUnitListenerKt {

        /**
         * Message format is oid, event name, then the unit's string form, for example "o1
         * onAdLoadStarted " followed by whatever AdUnit.toString returns.
         */
        @CallSuper
        public static void logAdLoadStarted(@NonNull String oid, @NonNull AdUnit adUnit) {
            requireNonNull(oid);
            requireNonNull(adUnit);
            if (AdGlobals.debug) {
                Log.d(AdGlobals.tag, oid + " onAdLoadStarted " + adUnit);
            }
        }

        @CallSuper
        public static void logAdLoaded(@NonNull Ad ad) {
            // The ad argument itself is not null-checked; ad.oid and ad.unit are read directly.
            if (AdGlobals.debug) {
                Log.d(AdGlobals.tag, ad.oid + " onAdLoaded " + ad.unit);
            }
        }

        /**
         * All three arguments are required here, unlike the show-failure helper, because a load
         * error is always reported with a message.
         */
        @CallSuper
        public static void logAdLoadError(@NonNull String oid, @NonNull AdUnit adUnit, @NonNull String errorMsg) {
            requireNonNull(oid);
            requireNonNull(adUnit);
            requireNonNull(errorMsg);
            if (AdGlobals.debug) {
                Log.w(AdGlobals.tag, oid + " onAdLoadError " + adUnit + " " + errorMsg);
            }
        }

        @CallSuper
        public static void logAdShowed(@NonNull String oid, @NonNull AdUnit adUnit) {
            requireNonNull(oid);
            requireNonNull(adUnit);
            if (AdGlobals.debug) {
                Log.d(AdGlobals.tag, oid + " onAdShowed " + adUnit);
            }
        }

        /**
         * errorMsg is deliberately not checked, and a null message is concatenated as the text
         * "null".
         */
        @CallSuper
        public static void logAdFailedToShow(@NonNull String oid, @NonNull AdUnit adUnit, @Nullable String errorMsg) {
            requireNonNull(oid);
            requireNonNull(adUnit);
            if (AdGlobals.debug) {
                Log.w(AdGlobals.tag, oid + " onAdFailedToShow " + adUnit + " " + errorMsg);
            }
        }

        /**
         * Logged at info level so rewards stand out from the debug-level lifecycle entries.
         */
        @CallSuper
        public static void logRewardEarned(@NonNull String oid, @NonNull AdUnit adUnit) {
            requireNonNull(oid);
            requireNonNull(adUnit);
            if (AdGlobals.debug) {
                Log.i(AdGlobals.tag, oid + " onRewardEarned " + adUnit);
            }
        }

        @CallSuper
        public static void logAdClosed(@NonNull String oid, @NonNull AdUnit adUnit) {
            requireNonNull(oid);
            requireNonNull(adUnit);
            if (AdGlobals.debug) {
                Log.d(AdGlobals.tag, oid + " onAdClosed " + adUnit);
            }
        }
    }
}
