/*
 * Holds the state of a detail screen: the item list and error flag as LiveData, page and loading
 * flags, and a listener that swaps a loaded native ad into the list. When the "native2" ad source
 * reports a load, the listener copies the current list and replaces the first AdPlaceholderItem
 * with a NativeAdItem wrapping the cached ad. It publishes the copy only if the list held no
 * NativeAdItem yet. onCleared detaches that listener from the same source.
 */
package app.detail;

import ads.nativead.AdGlobals;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import admodel.Ad;
import admodel.AdWrapper;

import ads.AdConfigRegistry;
import ads.AdSource;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import com.bralerix.data.model.AdPlaceholderItem;
import com.bralerix.data.model.Item;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.wallpaper.Wallpaper;

import java.util.ArrayList;
import java.util.List;

import app.util3.ActivityLaunchers;

import ads.listener.AdListener2;

public final class DetailViewModel extends ViewModel {
    public Wallpaper wallpaper;
    public final MutableLiveData<List<Item>> itemsSource = new MutableLiveData<>();
    public final MutableLiveData<Boolean> dataError = new MutableLiveData<>();
    /**
     * items and dataErrorSource refer to the same objects as itemsSource and dataError, so a value
     * set through either name reaches the same observers.
     */
    public final MutableLiveData items = itemsSource;
    public final MutableLiveData dataErrorSource = dataError;
    public int currentPage;
    public boolean firstLoad;
    public boolean hasLoaded;
    /**
     * Loading counts as in progress from construction until the flag is cleared.
     */
    public boolean isLoading = true;
    public final NativeAdListener nativeAdListener = new NativeAdListener();
    public boolean rewardGranted;

    public final class NativeAdListener implements AdListener2 {
        @Override // ads.listener.AdListener2
        public final void onAdLoaded(String oid) {
            Intrinsics.checkNotNullParameter(oid, "oid");
            DetailViewModel detailViewModel = DetailViewModel.this;
            List<Item> value = detailViewModel.itemsSource.getValue();
            if (value != null) {
                int nativeAdCount = 0;
                AdWrapper adWrapper = null;
                if (!value.isEmpty()) {
                    for (Item item : value) {
                        // Counts NativeAdItem entries; the overflow branch only fires if the count
                        // wraps past Integer.MAX_VALUE.
                        if (item instanceof NativeAdItem && ++nativeAdCount < 0) {
                            ActivityLaunchers.throwIndexOverflow();
                            throw null;
                        }
                    }
                }
                // A native ad is only placed while the list holds none yet
                if (nativeAdCount <= 0) {
                    // Works on a copy so the LiveData value is replaced by a new list rather than
                    // changed in place.
                    List list = CollectionsKt.toMutableList(value);
                    AdSource findConfig = AdConfigRegistry.INSTANCE.findConfig("native2");
                    // With no source or no cached ad, adWrapper stays null and nothing is
                    // published; an ad of another type is skipped, with a warning only when
                    // AdGlobals.debug is set.
                    Ad cachedAd = findConfig != null ? findConfig.getCachedAd() : null;
                    if (cachedAd != null) {
                        if (cachedAd instanceof AdWrapper) {
                            adWrapper = (AdWrapper) cachedAd;
                        } else if (AdGlobals.debug) {
                            Log.w(AdGlobals.tag, "ads from native2 should be shown with show()");
                        }
                    }
                    if (adWrapper != null) {
                        ArrayList mutableList = (ArrayList) list;
                        int indexOf = mutableList.indexOf(AdPlaceholderItem.INSTANCE);
                        // Only the first placeholder is replaced; with no placeholder the copy is
                        // still published, with unchanged content.
                        if (indexOf != -1) {
                            mutableList.set(indexOf, new NativeAdItem(adWrapper));
                        }
                        // LiveData.setValue requires the main thread, so onAdLoaded has to be
                        // called there.
                        detailViewModel.itemsSource.setValue(list);
                    }
                }
            }
        }

        @Override // ads.listener.AdListener2
        public final void onAdLoadError(String oid, String code) {
            // Only checks the arguments; a failed load leaves the list and its placeholder as they
            // are.
            AdListener2.AdListenerKt.checkArgs(oid, code);
        }

        @Override // ads.listener.AdListener2
        public final void onAdClosed(String oid) {
            Intrinsics.checkNotNullParameter(oid, "oid");
        }

        @Override // ads.listener.AdListener2
        public final void onAdLoadStarted(String oid) {
            Intrinsics.checkNotNullParameter(oid, "oid");
        }

        @Override // ads.listener.AdListener2
        public final void onAdFailedToShow(String oid, String reason) {
            Intrinsics.checkNotNullParameter(oid, "oid");
        }

        @Override // ads.listener.AdListener2
        public final void onAdShowed(String oid) {
            Intrinsics.checkNotNullParameter(oid, "oid");
        }

        @Override // ads.listener.AdListener2
        public final void onRewardEarned(String oid) {
            Intrinsics.checkNotNullParameter(oid, "oid");
        }
    }

    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
        // Unregisters the listener from "native2" so the ad source no longer calls into a cleared
        // model; the reward flag is reset before the superclass clean-up.
        AdListener2 nativeAdListener = this.nativeAdListener;
        Intrinsics.checkNotNullParameter(nativeAdListener, "listener");
        AdSource findConfig = AdConfigRegistry.INSTANCE.findConfig("native2");
        if (findConfig != null) {
            findConfig.removeListener(nativeAdListener);
        }
        this.rewardGranted = false;
        super.onCleared();
    }
}
