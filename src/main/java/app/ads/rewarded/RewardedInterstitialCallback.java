/*
 * Maps each full-screen event of a rewarded interstitial ad onto the AdListener: dismissed becomes
 * onAdClosed, failed to show becomes onAdFailedToShow with the message text, and shown becomes
 * onAdShown.
 */
package app.ads.rewarded;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.listener.AdListener;

import org.jetbrains.annotations.NotNull;

public final class RewardedInterstitialCallback extends FullScreenContentCallback {

    /**
     * Set once in the constructor; every event goes to this same listener.
     */
    public final AdListener listener;

    public RewardedInterstitialCallback(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        listener.onAdClosed();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(@NotNull AdError adError) {
        AdListener adListener = listener;
        String message = adError.getMessage();
        adListener.onAdFailedToShow(message);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        listener.onAdShown();
    }
}
