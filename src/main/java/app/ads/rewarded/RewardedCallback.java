/*
 * Forwards full-screen ad lifecycle events to an AdListener: dismissal goes to onAdClosed, a
 * failed show to onAdFailedToShow, and a successful show to onAdShown.
 */
package app.ads.rewarded;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.listener.AdListener;

import org.jetbrains.annotations.NotNull;

public final class RewardedCallback extends FullScreenContentCallback {

    public final AdListener listener;

    public RewardedCallback(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        listener.onAdClosed();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(@NotNull AdError adError) {
        AdListener adListener = listener;
        // Only the error's message text is passed on; its code and domain are dropped.
        String message = adError.getMessage();
        adListener.onAdFailedToShow(message);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        listener.onAdShown();
    }
}
