/*
 * Declares the callbacks for one ad source's load and show flow, each keyed by the string oid,
 * with only the show-failure message allowed to be null.
 */
package ads.listener;

import static java.util.Objects.requireNonNull;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 接收广告源流程中的各个事件。
 */
public interface AdListener2 {

    void onAdLoadStarted(@NonNull String oid);

    void onAdLoaded(@NonNull String oid);

    void onAdLoadError(@NonNull String oid, @NonNull String errorMsg);

    void onAdShowed(@NonNull String oid);

    void onAdFailedToShow(@NonNull String oid, @Nullable String errorMsg);

    void onRewardEarned(@NonNull String oid);

    void onAdClosed(@NonNull String oid);

    final class AdListenerKt {

        /**
         * Only enforces that both load-error arguments are non-null, throwing NullPointerException
         * otherwise, and does nothing else.
         */
        public static void checkArgs(@NonNull String oid, @NonNull String errorMsg) {
            requireNonNull(oid);
            requireNonNull(errorMsg);
        }
    }
}
