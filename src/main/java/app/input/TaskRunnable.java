/*
 * Runs one of several unrelated actions chosen by type against target, which each case casts to
 * the class it expects; a target of another class throws ClassCastException. Callers supply target
 * and type together and post the result wherever a Runnable is needed, such as the audio manager's
 * background sound setup. Any type outside 0 to 8 falls to the default case.
 */
package app.input;

import android.media.SoundPool;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;
import androidx.viewbinding.ViewBinding;

import com.facebook.internal.h_2;
import com.bralerix.data.model.Item;
import com.bralerix.data.model.LoadingItem;
import com.bralerix.ui.detail.DetailActivity;
import com.bralerix.ui.settings.AboutActivity;

import java.util.List;
import java.util.Objects;

import ads.AdConfigRegistry;
import app.home.theme.LoadMoreCoroutine;
import app.home.theme.ThemeHomeFragment;
import app.home.theme.ThemeListViewModel2;
import app.keyboard.theme.Theme2;
import app.keyboard.theme.ThemeManager;
import app.ui.layout.DetailBinding;
import databinding.SplashBinding;
import app.util.Utils;
import app.util2.ThemeApplier;
import appcontext.AppContextHolder;
import kotlin.collections.CollectionsKt;
import common.MediaLoader;
import common.MediaPeriodHost;
import kotlin.jvm.internal.Intrinsics;
import db.AdLoader;
import functions.Callback;
import util.Logger2;
import kotlin.Unit;
import popup.ActionPopup;
import splash.SplashFragment;
import keyboard.KeyboardStateHelper;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the switch case; target is the object that case acts on.
     */
    public final int type;
    public final Object target;

    public TaskRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public final void run() {
        switch (type) {
            // Background sound setup: record whether the ringer allows sound. When it does and no
            // pool exists, apply a drag-capable theme, create the pool and load the sound theme.
            case 0: {
                AudioHapticManager manager = (AudioHapticManager) target;
                boolean soundAllowed = manager.isRingerNormal();
                manager.soundAllowed = soundAllowed;
                if (!soundAllowed || manager.soundPool != null) {
                    break;
                }
                try {
                    Theme2 theme2 = ThemeManager.Holder.instance.attributeCache;
                    if(theme2!=null){
                        if(theme2.supportsDrag()){
                            theme2.onApply();
                        }
                    }
                    manager.soundPool = new SoundPool(2, 1, 0);
                } catch (Throwable error) {
                    Logger2.log(error);
                }
                // Pool creation errors are only logged, and the theme is loaded only if a pool now
                // exists.
                if (manager.soundPool != null) {
                    manager.loadSoundTheme(AppContextHolder.getInstance().getContext());
                    break;
                }
                break;
            }
            case 1: {
                h_2.b task = (h_2.b) target;
                h_2 tracker = h_2.a;
                task.a();
                break;
            }
            // Asks the callback to continue loading unless the loader is released; a null callback
            // throws NullPointerException.
            case 2: {

                final MediaLoader mediaLoader = (MediaLoader) target;
                if (!mediaLoader.released) {
                    ((MediaPeriodHost.Callback) Objects.requireNonNull(mediaLoader.callback)).onContinueLoading(mediaLoader);
                }
                break;

            }
            case 3: {

                final com.google.android.exoplayer2.ui.u_2 overlayViewHolder = (com.google.android.exoplayer2.ui.u_2) target;
                overlayViewHolder.m.start();
                break;

            }
            // Runs the popup's action only if one is set.
            case 4: {

                final ActionPopup popup = (ActionPopup) target;
                Callback<Unit> action = popup.onAction;
                if (action != null) {
                    action.invoke();
                }
                break;

            }
            // Only logs that the configured ad is loading.
            case 5: {

                final AdLoader adapter = (AdLoader) target;
                Handler handler = AdLoader.handler;
                adapter.log(adapter.config.name + " is loading");
                break;

            }
            // While the keyboard is not enabled, builds a ThemeApplier from the isRemainderZero
            // and isRemainderOne results for the current page index, applies it, opens checkout
            // and shows the splash ad. isApplying is cleared either way so another apply can
            // start.
            case 6: {

                final DetailActivity detailActivity = (DetailActivity) target;
                DetailActivity.Companion companion = DetailActivity.Companion;
                int currentItem = ((DetailBinding) detailActivity.getBinding()).viewPager.getCurrentItem();
                if(!KeyboardStateHelper.isKeyboardEnabled(detailActivity)){
                    ThemeApplier app = new ThemeApplier(
                            detailActivity,
                            Utils.isRemainderZero(currentItem),
                            Utils.isRemainderOne(currentItem)
                    );
                    app.apply();
                    app.openCheckOut();
                    AdConfigRegistry.INSTANCE.show(detailActivity, "splash",null);
                }
                detailActivity.isApplying = false;
                break;

            }
            // Advances the splash progress by one step, updates the bar and calls
            // scheduleAdTimeout; at 100 the run does nothing. For example, 99 becomes 100 and is
            // shown, and the next run stops.
            case 7: {

                final SplashFragment splashFragment = (SplashFragment) target;
                if (splashFragment.progress < 100) {
                    splashFragment.progress++;
                    ViewBinding binding = splashFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    ((SplashBinding) binding).loadingPB.setProgress(splashFragment.progress);
                    splashFragment.scheduleAdTimeout();
                    break;
                }
                break;
            }
            case 8: {

                final ThemeHomeFragment themeHomeFragment = (ThemeHomeFragment) target;
                ThemeHomeFragment.Companion companion = ThemeHomeFragment.Companion;
                ThemeListViewModel2 themeListViewModel = themeHomeFragment.getViewModel();
                // Starts a load only when not refreshing, not already loading more, and more items
                // remain. isLoadingMore is set before the coroutine launches so a repeated run
                // cannot start a second load.
                if (!themeListViewModel.isRefreshing && !themeListViewModel.isLoadingMore && themeListViewModel.hasMore) {
                    themeListViewModel.isLoadingMore = true;
                    List<Item> list = (List<Item>) themeListViewModel.items.getValue();
                    boolean empty = false;
                    if (list == null || list.isEmpty()) {
                        empty = true;
                    }
                    // A loading placeholder is appended, in a new list, only to a non-empty list;
                    // a null or empty list gets none.
                    if (!empty) {
                        themeListViewModel.items.setValue(CollectionsKt.plus(list, LoadingItem.INSTANCE));
                    }
                    kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(themeListViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadMoreCoroutine(themeListViewModel, null));
                }
                // The native ad is shown whenever the fragment is attached, whether or not a load
                // started.
                FragmentActivity activity = themeHomeFragment.getActivity();
                if(activity != null){
                    AdConfigRegistry.INSTANCE.show(activity, "native",null);
                }
                break;
            }
            // Every other type value resets the about screen's tap counter.
            default: {

                final AboutActivity aboutActivity = (AboutActivity) target;
                aboutActivity.tapCount = 0;
                break;

            }
        }
    }
}
