/*
 * One class serves as both an AdMob paid-event listener and a clipboard listener. Each callback
 * acts only when kind holds its own code and ignores the other.
 */
package androidx.camera.view;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import app.ads.rewarded.RewardedInterstitialAdWrapper;
import app.ui.listeners.ClipboardFloatView;
import ads.admob.AdMobProvider;

import com.bralerix.model.app.ClipBoardItem;
import clipboard.ClipboardManager2;

/**
 * Merged listeners, picked by kind. Kind 7: a rewarded interstitial's paid event goes to the
 * AdMob paid-event hook. Kind 8: a clipboard change updates the clipboard view's item count.
 */
public final class a_2 implements OnPaidEventListener, ClipboardManager2.ClipboardListener {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        if (kind == 7) {
            RewardedInterstitialAdWrapper wrapper = (RewardedInterstitialAdWrapper) target;
            // The rewarded interstitial supplies the unit id and response info, which are passed
            // on with the wrapper's oid.
            RewardedInterstitialAd ad = wrapper.rewardedAd;
            ResponseInfo responseInfo = ad.getResponseInfo();
            // The hook is static and may be unset; in that case the paid event is dropped.
            if (AdMobProvider.paidEventListener != null) {
                // responseInfo can be null, and then the mediation adapter class name is sent as
                // null.
                AdMobProvider.paidEventListener.invoke(wrapper.oid, adValue, ad, ad.getAdUnitId(),
                        responseInfo != null ? responseInfo.getMediationAdapterClassName() : null);
            }
        }
    }

    @Override
    public void onClipboardUpdated(ClipBoardItem item) {
        if (kind == 8) {
            ClipboardFloatView view = (ClipboardFloatView) target;
            // The changed item is not used; the count is read again from the manager's full list,
            // e.g. 3 stored clips show 3.
            view.updateCount(view.clipboardManager.getItems().size());
        }
    }
}
