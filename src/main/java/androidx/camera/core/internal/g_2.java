/*
 * Holds one target object and forwards whichever callback fires to it, casting the target to the
 * type that callback expects. An instance therefore works only for the callback that matches its
 * target's type; any other pairing throws ClassCastException. done re-checks the emoji style
 * setting and then posts a series of ClipboardEvents on the default EventBus. The revenue
 * callbacks pass the ad's oid to a static hook only when that hook is set. accept hands the target
 * exception to a DRM dispatcher, and onClick asks the target fragment for camera permission.
 */
package androidx.camera.core.internal;

import android.text.TextUtils;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.Fragment;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.kika.modulesystem.workman.WorkMan;
import com.bralerix.inputmethod.keyboard.ui.model.fun.FunModel;

import admodel.Ad;

import app.ads.rewarded.RewardedAdWrapper;

import appcontext.AppContextHolder;

import event.ClipboardEvent;

import funpanel.FunPanel;

import app.tortaren.background.BackgroundFragment;

import java.util.Objects;

import service.ServiceLocator;
import service.ServiceType;

import max.MaxAdHolder;

import org.greenrobot.eventbus.EventBus;

import app.messaging.EmojiData;
import app.messaging.InputSettings;

import state.InputStateHolder;

import revenue.RevenueHooks;

import adapter.ThemeAdapter;

import util.PackageUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.util.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;
import ads.admob.AdMobProvider;

/**
 * 持有一个目标对象，把各回调接口的调用转给它处理
 */

public final class g_2 implements CallbackToFutureAdapter.Resolver,
    Consumer,
    OnPaidEventListener,
    MaxAdRevenueListener,
    WorkMan.WorkSubmitCallback,
    MaterialDialog.SingleButtonCallback,
    ThemeAdapter.Listener {

  /**
   * Its real type is fixed by the callback this instance is used for.
   */
  public final Object target;

  @Override
  public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
    // Completer attachment is delegated to YuvToJpegProcessor.a, with the target as the processor.
    return YuvToJpegProcessor.a((YuvToJpegProcessor) target, completer);
  }

  @Override
  public void done(Object obj) {
    FunPanel panel = (FunPanel) target;
    // Fails fast on a null panel, before any setting is changed.
    Objects.requireNonNull(panel);
    InputSettings settingService = (InputSettings) ServiceLocator.get(ServiceType.SERVICE_SETTING);
    String style = settingService.getEmojiStyle();
    // Turns null into "", so the next check treats null and empty alike and skips the fallback.
    if (TextUtils.isEmpty(style)) {
      style = "";
    }
    // 样式不可用且不是默认或系统样式时，回退到默认样式
    if (!TextUtils.isEmpty(style) && !PackageUtils.isInstalled(AppContextHolder.getInstance().getContext(), style)
        && !"default".equalsIgnoreCase(style) && !"system".equalsIgnoreCase(style)) {
      // "default" and "system" are compared ignoring case. Any other style whose package is not
      // installed is replaced by defaultEmojiStyle, and the emoji service is reloaded with true.
      settingService.setEmojiStyle(settingService.defaultEmojiStyle);
      ((EmojiData) ServiceLocator.get(ServiceType.SERVICE_EMOJI)).reload(true);
    }
    // Event 5 is posted only while the input state is active.
    if (InputStateHolder.getInstance().state.active) {
      EventBus.getDefault().post(new ClipboardEvent(5, null));
    }
    // Event 43 is posted only when the panel shows the emoji type.
    if (FunModel.FunType.FUN_TYPE_EMOJI == panel.funType) {
      EventBus.getDefault().post(new ClipboardEvent(43, null));
    }
    // Events 28 and then 27 are posted on every call, in this order.
    EventBus.getDefault().post(new ClipboardEvent(28, null));
    EventBus.getDefault().post(new ClipboardEvent(27, null));
  }

  @Override
  public void accept(Object obj) {
    // The target is the error and obj is the dispatcher, so each accept call reports the same
    // exception.
    Exception error = (Exception) target;
    ((DrmSessionEventListener.EventDispatcher) obj).drmSessionManagerError(error);
  }

  @Override
  public void onAdRevenuePaid(MaxAd ad) {
    Ad holder = (MaxAdHolder) target;
    String oid = holder.oid;
    Function2 listener = RevenueHooks.maxRevenueListener;
    // The hook is static and may be null, in which case the revenue event is not reported.
    if (listener != null) {
      listener.invoke(oid, ad);
    }
  }

  @Override
  public void onPaidEvent(AdValue adValue) {
    RewardedAdWrapper wrapper = (RewardedAdWrapper) target;
    String oid = wrapper.oid;
    RewardedAd rewardedAd = wrapper.rewardedAd;
    String adUnitId = rewardedAd.getAdUnitId();
    String mediationAdapterClassName = wrapper.rewardedAd.getResponseInfo().getMediationAdapterClassName();
    Function5<String, AdValue, Object, String, String, Unit> listener = AdMobProvider.paidEventListener;
    if (listener != null) {
      // The arguments are passed in this order: oid, paid value, ad, ad unit id, mediation adapter
      // class name.
      listener.invoke(oid, adValue, rewardedAd, adUnitId, mediationAdapterClassName);
    }
  }

  public g_2(Object target) {
    this.target = target;
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction which) {
    Fragment fragment = (BackgroundFragment) target;
    // Request code 2 comes back to the fragment's onRequestPermissionsResult.
    fragment.requestPermissions(new String[]{"android.permission.CAMERA"}, 2);
  }

}
