package ads.listener;

import static java.util.Objects.requireNonNull;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.internal.f;

/**
 * 一个默认的{@link AdListener2}实现，会使用{@link android.util.Log}记录每个事件。
 */
public final class LoggingAdListener implements AdListener2 {

    /**
     * Shared stateless instance; there is no need to create more.
     */
    public static final LoggingAdListener INSTANCE = new LoggingAdListener();

    @Override
    public final void onAdLoadStarted(@NonNull String oid) {
        requireNonNull(oid);
        // Every event is logged only when f.h is set, under the tag f.g.
        if (f.h) {
            Log.v(f.g, oid + " onAdLoadStarted");
        }
    }

    @Override
    public final void onAdLoaded(@NonNull String oid) {
        requireNonNull(oid);
        if (f.h) {
            Log.v(f.g, oid + " onAdLoaded");
        }
    }

    @Override
    public final void onAdShowed(@NonNull String oid) {
        requireNonNull(oid);
        if (f.h) {
            Log.d(f.g, oid + " onAdShowed");
        }
    }

    @Override
    public final void onRewardEarned(@NonNull String oid) {
        requireNonNull(oid);
        if (f.h) {
            Log.i(f.g, oid + " onRewardEarned");
        }
    }

    @Override
    public final void onAdClosed(@NonNull String oid) {
        requireNonNull(oid);
        if (f.h) {
            Log.d(f.g, oid + " onAdClosed");
        }
    }

    @Override
    public final void onAdLoadError(@NonNull String oid, @NonNull String errorMsg) {
        requireNonNull(oid);
        requireNonNull(errorMsg);
        if (f.h) {
            Log.w(f.g, oid + " onAdLoadError " + errorMsg);
        }
    }

    /**
     * errorMsg may be null here, and it prints as "null".
     */
    @Override
    public final void onAdFailedToShow(@NonNull String oid, @Nullable String errorMsg) {
        requireNonNull(oid);
        if (f.h) {
            Log.w(f.g, oid + " onAdFailedToShow " + errorMsg);
        }
    }
}
