/*
 * Wraps a loaded Google Mobile Ads rewarded ad as a FullscreenAd and keeps a typed reference for
 * showing it. Each showAd call installs a new RewardedCallback for the given listener and a
 * paid-event listener, then shows the ad in the given activity.
 */
package app.ads.rewarded;

import android.app.Activity;

import androidx.camera.core.internal.g_2;

import app.ui.callback.SwitchCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;

import admodel.FullscreenAd;

import adunit.AdUnit;

import ads.listener.AdListener;

import org.jetbrains.annotations.NotNull;

public final class RewardedAdWrapper extends FullscreenAd {

    public final RewardedAd rewardedAd;

    public RewardedAdWrapper(@NotNull RewardedAd rewardedAd, @NotNull String oid, @NotNull AdUnit adUnit) {
        super(rewardedAd, oid, adUnit);
        this.rewardedAd = rewardedAd;
    }

    @Override
    public final void showAd(@NotNull Activity activity, AdListener listener) {
        // The content callback is set before show, so the opening events reach this listener.
        this.rewardedAd.setFullScreenContentCallback(new RewardedCallback(listener));
        this.rewardedAd.setOnPaidEventListener(new g_2(this));
        this.rewardedAd.show(activity, new SwitchCallback(listener, 9));
    }
}
