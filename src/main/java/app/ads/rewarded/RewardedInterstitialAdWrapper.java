/*
 * Follows the same show flow as the rewarded wrapper, for a rewarded interstitial ad. The ad is
 * kept typed, and each showAd installs a new RewardedInterstitialCallback bound to the listener,
 * sets the paid-event listener, then shows the ad in the activity.
 */
package app.ads.rewarded;

import android.app.Activity;

import app.ui.callback.SwitchCallback;

import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import admodel.FullscreenAd;

import adunit.AdUnit;

import ads.listener.AdListener;

import org.jetbrains.annotations.NotNull;

public final class RewardedInterstitialAdWrapper extends FullscreenAd {

    /**
     * Holds a rewarded interstitial ad, whatever the field name says.
     */
    public final RewardedInterstitialAd rewardedAd;

    public RewardedInterstitialAdWrapper(RewardedInterstitialAd rewardedInterstitialAd, String oid, AdUnit adUnit) {
        super(rewardedInterstitialAd, oid, adUnit);
        this.rewardedAd = rewardedInterstitialAd;
    }

    @Override
    public final void showAd(@NotNull Activity activity, AdListener listener) {
        this.rewardedAd.setFullScreenContentCallback(new RewardedInterstitialCallback(listener));
        this.rewardedAd.setOnPaidEventListener(new androidx.camera.view.a_2(this, 7));
        this.rewardedAd.show(activity, new SwitchCallback(listener, 9));
    }
}
