/*
 * A multi-interface callback that uses a kind number to choose behaviour and casts its target
 * object to the type each method needs; the kind must match the target's type or a cast fails. It
 * covers camera future completers, scheduling work for active transport contexts, publishing a
 * native crash component, player and DRM listener events, loading recent stickers, rewarded-ad
 * notices, fullscreen ad revenue and the continuation that runs after remote config activation.
 */
package app.ui.callback;

import android.util.Log;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.impl.CameraRepository;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.kika.modulesystem.workman.WorkMan;
import com.bralerix.inputmethod.keyboard.Sticker2ContainerLayout;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import abt.AbtException;

import admodel.Ad;
import ads.fullscreen.AppLovinFullscreenAd;
import ads.listener.AdListener;

import configcache.ConfigCacheClient;
import configcache.ConfigContainer;
import configcache.ConfigStorageClient;

import deferred.Deferred;
import deferred.Provider;

import dispatch.Dispatcher;

import kotlin.jvm.functions.Function2;

import nativecrash.NativeComponent;
import nativecrash.NativeComponentDeferredProxy;

import remoteconfig.RemoteConfig;

import revenue.RevenueHooks;

import scheduling.WorkInitializer;

import sync.SynchronizationGuard;

import transport.TransportContext;

public final class SwitchCallback implements CallbackToFutureAdapter.Resolver, SynchronizationGuard.CriticalSection, ListenerSet.Event, Dispatcher.Action, Deferred.Handler, Continuation, OnUserEarnedRewardListener, MaxAdRevenueListener, WorkMan.WorkNextCallback {
    /**
     * Read only by attachCompleter, where 0 and 1 are special, and by invoke, where 4 is special;
     * any other value takes the default branch.
     */
    public final int kind;
    public final Object target;

    public SwitchCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // 0 uses a Camera2CameraControl target and 1 a CameraRepository target; any other kind
        // expects a LiveDataObservable.
        switch (this.kind) {
            case 0:
                return Camera2CameraControl.f((Camera2CameraControl) this.target, completer);
            case 1:
                return CameraRepository.a((CameraRepository) this.target, completer);
            default:
                return LiveDataObservable.d((LiveDataObservable) this.target, completer);
        }
    }

    @Override // sync.SynchronizationGuard.CriticalSection
    public final Object execute() {
        // schedules work for every transport context still holding events
        WorkInitializer initializer = (WorkInitializer) this.target;
        // Each transport context that the event store reports as active is handed to the work
        // scheduler, with 1 passed as the second argument. The section then returns null.
        for (TransportContext context : initializer.eventStore.loadActiveContexts()) {
            initializer.workScheduler.schedule(context, 1);
        }
        return null;
    }

    @Override // deferred.Deferred.Handler
    public final void onAvailable(Provider provider) {
        NativeComponentDeferredProxy proxy = (NativeComponentDeferredProxy) this.target;
        // Level 3 is Log.DEBUG, so this line appears only when debug logging is enabled for the
        // tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // The provided native component is stored in the proxy's availableComponent field.
        proxy.availableComponent.set((NativeComponent) provider.get());
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.kind) {
            // Kind 4 passes the PlaybackParameters held in target to each player listener.
            // Otherwise obj is a DRM event dispatcher told that the session was released.
            case 4: {
                PlaybackParameters parameters = (PlaybackParameters) this.target;
                ((Player.EventListener) obj).onPlaybackParametersChanged(parameters);
                return;
            }
            default:
                ((DrmSessionEventListener.EventDispatcher) obj).drmSessionReleased();
                return;
        }
    }

    @Override // com.kika.modulesystem.workman.WorkMan.WorkNextCallback
    public final Object work(Object obj) {
        // obj is ignored; the result is the recent sticker data read from the container layout
        // held in target.
        return ((Sticker2ContainerLayout) this.target).getRecentSticker();
    }

    @Override // com.google.android.gms.ads.OnUserEarnedRewardListener
    public final void onUserEarnedReward(RewardItem rewardItem) {
        ((AdListener) this.target).onRewardEarned();
    }

    @Override // com.applovin.mediation.MaxAdRevenueListener
    public final void onAdRevenuePaid(MaxAd maxAd) {
        // Same forwarding as for banner ads, but target is a fullscreen ad whose oid tags the
        // revenue.
        Ad owner = (AppLovinFullscreenAd) this.target;
        String oid = owner.oid;
        Function2 listener = RevenueHooks.maxRevenueListener;
        if (listener != null) {
            listener.invoke(oid, maxAd);
        }
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        // target is the RemoteConfig whose fetched cache is cleared; the Boolean result reports
        // whether the task succeeded.
        RemoteConfig remoteConfig = (RemoteConfig) this.target;
        boolean activated;
        // Only a successful activation clears the fetched cache, setting a null result, and
        // deletes its storage file. A failed task returns false and leaves both as they were.
        if (task.isSuccessful()) {
            ConfigCacheClient fetchedConfigs = remoteConfig.fetchedConfigs;
            synchronized (fetchedConfigs) {
                // Under the cache client's lock, the cached task is replaced by an
                // already-completed task holding null, so later reads of the cache see nothing
                // fetched.
                fetchedConfigs.cachedContainerTask = Tasks.forResult(null);
            }
            ConfigStorageClient storageClient = fetchedConfigs.storageClient;
            synchronized (storageClient) {
                // The storage file is deleted while holding the storage client's lock.
                storageClient.context.deleteFile(storageClient.fileName);
            }
            // A null result is logged as an error but still counts as activated, so true is
            // returned.
            if (task.getResult() != null) {
                JSONArray abtExperiments = ((ConfigContainer) task.getResult()).abtExperiments;
                // Experiments are reported only when a reporter is set. A JSON parse failure is
                // logged as an error and an update failure as a warning, and neither changes the
                // return value.
                if (remoteConfig.experimentReporter != null) {
                    try {
                        List<Map<String, String>> list = RemoteConfig.toExperimentMaps(abtExperiments);
                        remoteConfig.experimentReporter.replaceAllExperiments(list);
                    } catch (JSONException e) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                    } catch (AbtException e) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e);
                    }
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
            }
            activated = true;
        } else {
            activated = false;
        }
        return activated;
    }
}
