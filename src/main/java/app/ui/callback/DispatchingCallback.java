/*
 * One class implements many unrelated callback interfaces. Each instance carries a target object
 * and an int kind, and every interface method casts target to the type that particular callback
 * expects. Methods that switch on kind use it to choose between two behaviours, and the rest
 * ignore it. The creator must pair kind and target with the interface actually used, or the casts
 * throw ClassCastException. The callbacks cover download-page tab titles, recent stickers,
 * analytics listener wiring, player and DRM listener events, ad revenue forwarding, dropped-event
 * accounting, future completers and a store task run inside a critical section.
 */
package app.ui.callback;

import android.database.Cursor;
import android.util.Log;
import android.util.Pair;

import androidx.arch.core.util.Function;
import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.CameraController;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ikeyboard.theme.pink.roses.R;
import com.kika.modulesystem.workman.WorkMan;
import com.bralerix.inputmethod.keyboard.ui.model.fun.EmoticonModel;
import com.bralerix.inputmethod.keyboard.ui.model.fun.FunContentModel;
import com.bralerix.model.Sticker2;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.TimeUnit;

import admodel.Ad;
import ads.banner.AppLovinBannerAd;

import analytics.AnalyticsDeferredProxy;
import analytics.CrashlyticsAnalyticsListener;

import app.future.ListenableFuture;
import app.mydownload.ui.FragmentsAdapter;
import app.mydownload.ui.MyDownloadFragment;
import app.nativead.NativeAdBinder;

import breadcrumbs.BreadcrumbHandler;

import kotlin.jvm.internal.Intrinsics;

import connector.AnalyticsConnector;

import zallerio.ui.ZalleRioManageFragment;

import deferred.Deferred;
import deferred.Provider;

import events.BlockingEventLogger;
import events.BreadcrumbEventReceiver;
import events.CrashlyticsOriginEventLogger;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.functions.Function5;
import ads.admob.AdMobProvider;

import logging.Logger;

import metrics.LogEventDropped;

import eventstore.EventStore;
import persistence.StoreTask;

import revenue.RevenueHooks;

import sound.SoundManageFragment;

import local.StickerFragment;
import app.ui.settings.LocalStickerFragment;
import app.ui.settings.ThemeLocalFragment;

import sync.SynchronizationGuard;

import text.TabTitleFormatter;
import download.DownloadPageFragment;

import ui.wallpaper.manager.WallpaperManagementFragment;

public final class DispatchingCallback implements CallbackToFutureAdapter.Resolver, Function, SynchronizationGuard.CriticalSection, EventStore.Function, ListenerSet.Event, Consumer, Deferred.Handler, OnPaidEventListener, MaxAdRevenueListener, WorkMan.WorkSubmitCallback, TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Chooses the branch in methods that switch on it: 12 in done, 6 in invoke, 2 in apply and 0
     * in attachCompleter; any other value takes the default branch.
     */
    public final int kind;
    /**
     * Cast to a different type by each method, so it must match the callback this instance is
     * handed to.
     */
    public final Object target;

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // When used as a tab strategy, target must be the download fragment that owns the pager
        // adapter.
        MyDownloadFragment downloadFragment = (MyDownloadFragment) this.target;
        FragmentActivity activity = downloadFragment.requireActivity();
        FragmentsAdapter adapter = downloadFragment.fragmentPagerAdapter;
        // The helper always throws the uninitialized-property exception when the adapter has not
        // been set yet; the following throw only marks the branch as ending.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentPagerAdapter");
            throw null;
        }
        // position indexes the adapter's fragment list directly and must lie within it.
        Fragment fragment = adapter.fragments.get(position);
        String title;
        // The title follows the fragment's runtime class, checked in this order, and the first
        // match wins. A DownloadPageFragment gets the emotion title, and any unlisted fragment
        // falls back to the same theme title as ThemeLocalFragment.
        if (fragment instanceof ThemeLocalFragment) {
            title = adapter.fragment.getString(R.string.title_theme);
        } else if (fragment instanceof WallpaperManagementFragment) {
            title = adapter.fragment.getString(R.string.wallpaper_text);
        } else if (fragment instanceof StickerFragment) {
            title = adapter.fragment.getString(R.string.title_sticker_store);
        } else if (fragment instanceof LocalStickerFragment) {
            title = adapter.fragment.getString(R.string.group_name_custom);
        } else if (fragment instanceof ZalleRioManageFragment) {
            title = adapter.fragment.getString(R.string.title_zallerio);
        } else if (fragment instanceof SoundManageFragment) {
            title = adapter.fragment.getString(R.string.title_sound);
        } else {
            boolean isEmotion = fragment instanceof DownloadPageFragment;
            Fragment host = adapter.fragment;
            if (isEmotion) {
                title = host.getString(R.string.title_emotion);
            } else {
                title = host.getString(R.string.title_theme);
            }
        }
        // The chosen title is passed through the formatter with the activity before being set on
        // the tab.
        tab.setText(TabTitleFormatter.format(activity, title));
    }

    @Override // com.kika.modulesystem.workman.WorkMan.WorkSubmitCallback
    public final void done(Object obj) {
        // Kind 12 treats target as a sticker to promote in the recent list. Every other kind
        // treats target as an item-fetched listener and obj as a Pair.
        switch (this.kind) {
            case 12: {
                // moves the sticker to the front of the recent list
                Sticker2 sticker = (Sticker2) this.target;
                List<Sticker2> list = manager.StickerManager.getInstance().getRecent();
                // An existing equal entry is removed first, so the sticker appears only once.
                // Example: recent [A, B, C] with sticker B becomes [A, C], then [B, A, C]; an
                // unseen sticker D gives [D, A, B, C], and nothing here caps the length.
                if (list.contains(sticker)) {
                    ListIterator<Sticker2> iterator = list.listIterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().equals(sticker)) {
                            iterator.remove();
                            break;
                        }
                    }
                }
                list.add(0, sticker);
                // The list obtained from getRecent is edited and then written back through
                // setRecent.
                manager.StickerManager.getInstance().setRecent(list);
                return;
            }
            default:
                // Forwards the fetched Pair to the listener held in target.
                EmoticonModel.notifyItemsFetched((FunContentModel.OnItemFetchedListener) this.target, (Pair) obj);
                return;
        }
    }

    @Override // deferred.Deferred.Handler
    public final void onAvailable(Provider provider) {
        // target is the proxy whose breadcrumb source and event logger are filled in once the
        // connector arrives.
        AnalyticsDeferredProxy proxy = (AnalyticsDeferredProxy) this.target;
        Logger logger = Logger.INSTANCE;
        logger.debug("AnalyticsConnector now available.");
        AnalyticsConnector connector = (AnalyticsConnector) provider.get();
        CrashlyticsOriginEventLogger originLogger = new CrashlyticsOriginEventLogger(connector);
        CrashlyticsAnalyticsListener listener = new CrashlyticsAnalyticsListener();
        // Registers under the "clx" origin first. If that returns no handle, it retries with
        // "crash" and logs a warning when that works. If both fail, the final branch logs that a
        // listener is already registered.
        AnalyticsConnector.Handle handle = connector.registerListener("clx", listener);
        if (handle == null) {
            // Level 3 is Log.DEBUG, so this message appears only when debug logging is enabled for
            // the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                        null);
            }
            handle = connector.registerListener("crash", listener);
            if (handle != null) {
                Log.w("FirebaseCrashlytics",
                        "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                        null);
            }
        }
        if (handle != null) {
            logger.debug("Registered Firebase Analytics listener.");
            BreadcrumbEventReceiver breadcrumbReceiver = new BreadcrumbEventReceiver();
            TimeUnit unit = TimeUnit.MILLISECONDS;
            BlockingEventLogger blockingLogger = new BlockingEventLogger(originLogger);
            // Locking on the proxy makes registering the pending breadcrumb handlers and
            // publishing the new receiver and logger one step for any other code that synchronizes
            // on the same proxy.
            synchronized (proxy) {
                // Each breadcrumb handler queued on the proxy before the connector arrived is
                // registered with the new receiver before that receiver is exposed.
                for (BreadcrumbHandler handler : (ArrayList<BreadcrumbHandler>) proxy.pendingBreadcrumbHandlers) {
                    breadcrumbReceiver.registerBreadcrumbHandler(handler);
                }
                // The listener and the proxy are given the same receiver and blocking logger, so
                // events from the analytics listener reach the breadcrumb handlers registered just
                // above.
                listener.breadcrumbEventReceiver = breadcrumbReceiver;
                listener.crashlyticsOriginEventReceiver = blockingLogger;
                proxy.breadcrumbSource = breadcrumbReceiver;
                proxy.analyticsEventLogger = blockingLogger;
            }
        } else {
            logger.warn("Could not register Firebase Analytics listener; a listener is already registered.", null);
        }
    }

    @Override // com.google.android.exoplayer2.util.Consumer
    public final void accept(Object obj) {
        // Delegates to invoke, so the Consumer and ListenerSet.Event roles share one kind switch.
        invoke(obj);
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.kind) {
            // Kind 6 passes the Metadata held in target to each player listener. Otherwise obj is
            // a DRM event dispatcher told that keys were loaded, and target is not used.
            case 6: {
                Metadata metadata = (Metadata) this.target;
                ((Player.Listener) obj).onMetadata(metadata);
                return;
            }
            default:
                ((DrmSessionEventListener.EventDispatcher) obj).drmKeysLoaded();
                return;
        }
    }

    @Override // com.applovin.mediation.MaxAdRevenueListener
    public final void onAdRevenuePaid(MaxAd maxAd) {
        // target is the banner ad; its oid is passed along to identify which ad earned the
        // revenue.
        Ad owner = (AppLovinBannerAd) this.target;
        String oid = owner.oid;
        // The static revenue hook is optional; when it is unset, the event is dropped without any
        // other effect.
        Function2 listener = RevenueHooks.maxRevenueListener;
        if (listener != null) {
            listener.invoke(oid, maxAd);
        }
    }

    @Override // com.google.android.gms.ads.OnPaidEventListener
    public final void onPaidEvent(AdValue adValue) {
        // Collects the binder's oid, native ad and unit id together with the mediation adapter
        // name for the paid-event hook.
        NativeAdBinder binder = (NativeAdBinder) this.target;
        String oid = binder.oid;
        NativeAd nativeAd = binder.nativeAd;
        String adUnitId = binder.unit.unitId;
        ResponseInfo responseInfo = nativeAd.getResponseInfo();
        // The ad may have no response info, in which case the adapter class name is passed as
        // null.
        String adapterClassName = responseInfo != null ? responseInfo.getMediationAdapterClassName() : null;
        // The paid-event hook is optional; nothing happens when it is unset.
        Function5<String, AdValue, Object, String, String, Unit> callback = AdMobProvider.paidEventListener;
        if (callback != null) {
            callback.invoke(oid, adValue, nativeAd, adUnitId, adapterClassName);
        }
    }

    public DispatchingCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // eventstore.EventStore.Function
    public final Object apply(Object obj) {
        // Kind 2 hands the camera provider to the CameraController target. Every other kind treats
        // target as an EventStore and obj as a cursor over dropped-event rows, and returns null.
        switch (this.kind) {
            case 2:
                return CameraController.b((CameraController) this.target, (ProcessCameraProvider) obj);
            default: {
                EventStore store = (EventStore) this.target;
                Cursor cursor = (Cursor) obj;
                // For each row, column 0 is read as a count and column 1 as a string, and each row
                // is recorded as dropped with reason MESSAGE_TOO_OLD.
                while (cursor.moveToNext()) {
                    int count = cursor.getInt(0);
                    String string = cursor.getString(1);
                    store.recordLogEventDropped(count, LogEventDropped.Reason.MESSAGE_TOO_OLD, string);
                }
                return null;
            }
        }
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Kind 0 attaches the completer through the camera control target. Any other kind treats
        // target as a ListenableFuture and links it to the completer.
        switch (this.kind) {
            case 0:
                return Camera2CameraControl.h((Camera2CameraControl) this.target, completer);
            default:
                return Futures.a((ListenableFuture) this.target, completer);
        }
    }

    @Override // sync.SynchronizationGuard.CriticalSection
    public final Object execute() {
        // Runs the target StoreTask inside the critical section and returns its result unchanged.
        return ((StoreTask) this.target).perform();
    }
}
