/*
 * Uses one Observer class for several screens. The kind given to the constructor picks the branch
 * in onChanged, and target is cast to that screen's type. Kind 0 updates a sound download progress
 * view, 1 switches a DIY theme save screen between the apply view and the ad-unlock views, and 2
 * handles a rewarded-ad click on wallpaper detail. Kind 3 shows loading or error on the home
 * category view, 4 opens keyboard try-out for a theme name, and any other kind toggles the theme
 * detail loading bar.
 */
package app.observers;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import ads.AdConfigRegistry;
import ads.AdSource;

import analytics.Analytics;

import kotlin.jvm.internal.Intrinsics;

import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.sound.ui.SoundContentActivity;
import com.bralerix.tortaren.DiyThemeSaveActivity;
import com.bralerix.ui.detail.WallpaperDetailActivity;
import com.bralerix.ui.theme.detail.ThemeContentActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import databinding.ActivityDiyThemeSaveBinding;
import databinding.FragmentKeyboardHomeBinding;
import app.ui.layout.SoundPreviewBaseBinding;
import databinding.ThemeDetailBinding;

import diytheme.DiyThemeStatus;

import app.home.theme.HomeFragment;

import state.LoadingState;

import kotlin.text.StringsKt;

/* Dispatches a LiveData change to the screen selected by kind. */
public final class ActivityObserver implements Observer {
    /**
     * Fixed at construction; it must agree with target's runtime type and with the type of the
     * values the LiveData emits, or the casts fail.
     */
    public final int kind;
    public final Object target;

    public ActivityObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                SoundContentActivity activity = (SoundContentActivity) this.target;
                Integer progress = (Integer) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(progress, "progress");
                int value = progress.intValue();
                // Only 0 to 100 inclusive update the bar and label: 42 shows "42%", while -1 or
                // 101 is skipped. A null value has already failed the check above.
                if (value >= 0 && value < 101) {
                    ((SoundPreviewBaseBinding) activity.getBinding()).setProgress(progress);
                    ((SoundPreviewBaseBinding) activity.getBinding()).setText(progress + "%");
                }
                // The completion icon is shown only at exactly 100 and is not hidden again here
                // for smaller values.
                if (progress.intValue() == 100) {
                    ((SoundPreviewBaseBinding) activity.getBinding()).ivDownloadComplete.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 1: {
                DiyThemeSaveActivity activity = (DiyThemeSaveActivity) this.target;
                DiyThemeStatus status = (DiyThemeStatus) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(status, "status");
                // APPLY shows the apply button and hides the ad background, the unlock label and
                // the loader; any other status hides apply and the loader and shows the ad unlock
                // views.
                if (status == DiyThemeStatus.APPLY) {
                    View applyView = ((ActivityDiyThemeSaveBinding) activity.getBinding()).tvDiyThemeSaveApply;
                    Intrinsics.checkNotNullExpressionValue(applyView, "binding.tvDiyThemeSaveApply");
                    applyView.setVisibility(View.VISIBLE);
                    View adView = ((ActivityDiyThemeSaveBinding) activity.getBinding()).bgAdView;
                    Intrinsics.checkNotNullExpressionValue(adView, "binding.bgAdView");
                    adView.setVisibility(View.GONE);
                    AppCompatTextView unlockView = ((ActivityDiyThemeSaveBinding) activity.getBinding()).tvAdUnlock;
                    Intrinsics.checkNotNullExpressionValue(unlockView, "binding.tvAdUnlock");
                    unlockView.setVisibility(View.GONE);
                    ProgressBar loadingView = ((ActivityDiyThemeSaveBinding) activity.getBinding()).loadingIV;
                    Intrinsics.checkNotNullExpressionValue(loadingView, "binding.loadingIV");
                    loadingView.setVisibility(View.GONE);
                } else {
                    AppCompatTextView applyView = ((ActivityDiyThemeSaveBinding) activity.getBinding()).tvDiyThemeSaveApply;
                    Intrinsics.checkNotNullExpressionValue(applyView, "binding.tvDiyThemeSaveApply");
                    applyView.setVisibility(View.GONE);
                    ProgressBar loadingView = ((ActivityDiyThemeSaveBinding) activity.getBinding()).loadingIV;
                    Intrinsics.checkNotNullExpressionValue(loadingView, "binding.loadingIV");
                    loadingView.setVisibility(View.GONE);
                    View adView = ((ActivityDiyThemeSaveBinding) activity.getBinding()).bgAdView;
                    Intrinsics.checkNotNullExpressionValue(adView, "binding.bgAdView");
                    adView.setVisibility(View.VISIBLE);
                    View unlockView = ((ActivityDiyThemeSaveBinding) activity.getBinding()).tvAdUnlock;
                    Intrinsics.checkNotNullExpressionValue(unlockView, "binding.tvAdUnlock");
                    unlockView.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 2: {
                WallpaperDetailActivity activity = (WallpaperDetailActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AdConfigRegistry registry = AdConfigRegistry.INSTANCE;
                AdSource rewardedSource = registry.findConfig("general_rewarded");
                // A ready rewarded ad is shown at once; otherwise waitingReward is set, the
                // registry is asked to show the same placement, and the reward view model's
                // loading flag is turned on.
                if (rewardedSource != null && rewardedSource.isAvailable(null)) {
                    AdSource source = registry.findConfig("general_rewarded");
                    if (source != null) {
                        source.show(activity);
                    }
                } else {
                    activity.getWallpaperViewModel().waitingReward = true;
                    registry.show(activity, "general_rewarded", null);
                    activity.getRewardViewModel().showLoading.setValue(Boolean.TRUE);
                }
                // The click is reported in both branches, with extras built by the activity.
                Analytics.reportEvent(activity.getApplicationContext(), "wallpaper_detail_page", "reward_click",
                        activity.buildReportExtra());
                return;
            }
            case 3: {
                HomeFragment fragment = (HomeFragment) this.target;
                LoadingState state = (LoadingState) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ((FragmentKeyboardHomeBinding) fragment.binding).categoryStatusView.setErrorVisible(false);
                ((FragmentKeyboardHomeBinding) fragment.binding).categoryStatusView.setLoadingVisible(false);
                // Both indicators were cleared just above, so at most one is visible; states other
                // than LOADING and ERROR leave both hidden.
                if (state == LoadingState.LOADING) {
                    ((FragmentKeyboardHomeBinding) fragment.binding).categoryStatusView.setLoadingVisible(true);
                } else if (state == LoadingState.ERROR) {
                    ((FragmentKeyboardHomeBinding) fragment.binding).categoryStatusView.setErrorVisible(true);
                }
                return;
            }
            case 4: {
                ThemeContentActivity activity = (ThemeContentActivity) this.target;
                String themeName = (String) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A null or blank name is ignored and the screen stays open.
                if (!(themeName == null || StringsKt.isBlank(themeName))) {
                    // locked is true only when the category extra equals the for-you title string;
                    // a missing extra gives false.
                    boolean locked = Intrinsics.areEqual(activity.getIntent().getStringExtra("key_category_name"),
                            activity.getString(R.string.title_category_foryou));
                    // The keyboard try-out screen reads the theme from "key_package_name".
                    Intent intent = new Intent(activity, TryoutKeyboardActivity.class);
                    intent.putExtra("key_source", "theme");
                    intent.putExtra("key_package_name", themeName);
                    intent.putExtra("key_locked", locked);
                    intent.putExtra("index", -1);
                    activity.startActivity(intent);
                    // The apply ad is shown after the try-out activity starts and before this
                    // screen finishes.
                    AdSource applySource = AdConfigRegistry.INSTANCE.findConfig("apply");
                    if (applySource != null) {
                        applySource.show(activity);
                    }
                    activity.finish();
                }
                return;
            }
            // Any kind other than 0 to 4 lands here, so a new kind needs its own case above this
            // default.
            default: {
                ThemeDetailActivity activity = (ThemeDetailActivity) this.target;
                Boolean loading = (Boolean) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                View loadingBar = ((ThemeDetailBinding) activity.getBinding()).loadingBar;
                Intrinsics.checkNotNullExpressionValue(loadingBar, "binding.loadingBar");
                Intrinsics.checkNotNullExpressionValue(loading, "it");
                // GONE, so the bar takes no layout space while not loading.
                loadingBar.setVisibility(!loading.booleanValue() ? View.GONE : View.VISIBLE);
                return;
            }
        }
    }
}
