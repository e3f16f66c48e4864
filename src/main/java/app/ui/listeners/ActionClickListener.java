/*
 * One click handler serves many unrelated screens. The kind code fixed at construction picks the
 * branch, and target is cast to the type that branch expects. Most branches close or dismiss their
 * screen, open another activity or reload data, and two of them report analytics. A kind that does
 * not match its target fails with ClassCastException only when clicked. Every kind other than 0 to
 * 8 is treated as a Listener callback.
 */
package app.ui.listeners;

import event.ClipboardEvent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;

import com.lyft.android.scissors.CropBorderView;
import com.bralerix.tortaren.TortaRenActivity;
import com.bralerix.tortaren.crop.ImageCropActivity;
import com.bralerix.ui.SettingsActivity;
import com.bralerix.ui.WebViewActivity;
import com.bralerix.ui.detail.WallpaperDetailActivity;
import com.bralerix.ui.settings.AppSettingsActivity;

import org.greenrobot.eventbus.EventBus;

import sticker.StickerStoreFragment;

import functions.Listener;

import app.analytics.EventLogger;

import analytics.Analytics;

import app.util3.ActivityLaunchers;

import app.promo.dialogs.ExitAppDialogFragment;

import app.home.theme.HomeFragment;

import store.theme.ThemeListFragment;

import crop.CropViewport;

import databinding.ImageCropBinding;

import theme.crop.ImageCropViewModel;

import theme.crop.SaveCropBlock;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Branch selector; values 0 to 8 have their own case and every other value takes the default
     * branch.
     */
    public final int kind;
    /**
     * The object the chosen branch casts and acts on; its type must match kind.
     */
    public final Object target;

    /**
     * Arguments come as target then kind, the reverse of the field order.
     */
    public ActionClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                ClipboardFloatView clipboardFloatView = (ClipboardFloatView) this.target;
                // The popup is closed before the event is posted, so subscribers on the default
                // EventBus react with the confirmation already gone.
                clipboardFloatView.dismissPopup();
                EventBus.getDefault().post(new ClipboardEvent(38, null));
                return;
            }
            case 1: {
                ImageCropActivity imageCropActivity = (ImageCropActivity) this.target;
                int initFlag = ImageCropActivity.INIT_FLAG;
                CropBorderView cropBorderView = ((ImageCropBinding) imageCropActivity.getBinding()).cropBorderView;
                Bitmap source = cropBorderView.e;
                Bitmap bitmapCutOut;
                // With no source bitmap nothing is cropped, and the view model gets a null result
                // below instead of a save.
                if (source == null) {
                    bitmapCutOut = null;
                } else {
                    // copy the centered crop area into a new bitmap
                    Bitmap.Config config = source.getConfig();
                    // getConfig returns null for formats without a public Config, so ARGB_8888 is
                    // used then.
                    Bitmap.Config bitmapConfig = config == null ? Bitmap.Config.ARGB_8888 : config;
                    CropViewport viewport = cropBorderView.a;
                    int height = viewport.height;
                    int width = viewport.width;
                    bitmapCutOut = Bitmap.createBitmap(width, height, bitmapConfig);
                    Canvas canvas = new Canvas(bitmapCutOut);
                    // Half of the spare space on each axis is shifted away, so the viewport's
                    // top-left maps to the bitmap's origin. For example, a 1080 by 1920 view with
                    // an 800 by 800 viewport translates by (-140, -560); integer division drops
                    // any odd pixel.
                    canvas.translate(-((cropBorderView.getWidth() - width) / 2), -((cropBorderView.getHeight() - height) / 2));
                    cropBorderView.a(canvas);
                }
                ImageCropViewModel viewModel = imageCropActivity.getViewModel();
                Context applicationContext = imageCropActivity.getApplicationContext();
                if (bitmapCutOut == null) {
                    // Observers of croppedImage see null straight away when there was nothing to
                    // crop.
                    viewModel.croppedImage.setValue(null);
                } else {
                    // The save runs as a coroutine in the view model's scope, so it is cancelled
                    // when the view model is cleared. It gets the application context, which
                    // outlives the activity.
                    kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                            new SaveCropBlock(viewModel, applicationContext, bitmapCutOut, null));
                }
                return;
            }
            case 2: {
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                int initFlag = SettingsActivity.INIT_FLAG;
                // onBackPressed lets the activity's own back handling run, unlike the direct
                // finish used in kinds 3 and 4.
                settingsActivity.onBackPressed();
                return;
            }
            case 3: {
                WebViewActivity webViewActivity = (WebViewActivity) this.target;
                int initFlag = WebViewActivity.INIT_FLAG;
                webViewActivity.finish();
                return;
            }
            case 4: {
                WallpaperDetailActivity wallpaperDetailActivity = (WallpaperDetailActivity) this.target;
                WallpaperDetailActivity.Companion companion = WallpaperDetailActivity.companion;
                wallpaperDetailActivity.finish();
                return;
            }
            case 5: {
                ExitAppDialogFragment exitAppDialogFragment = (ExitAppDialogFragment) this.target;
                int initialValue = ExitAppDialogFragment.initialValue;
                // dismissAllowingStateLoss does not throw when the click arrives after the host
                // saved its state. The no_click event is reported afterwards with the
                // installed-keyboard parameters.
                exitAppDialogFragment.dismissAllowingStateLoss();
                Analytics.reportEvent(exitAppDialogFragment.getContext(), "exit_pop", "no_click", ActivityLaunchers.installedKeyboardExtra(exitAppDialogFragment.requireContext()));
                return;
            }
            case 6: {
                StickerStoreFragment stickerStoreFragment = (StickerStoreFragment) this.target;
                StickerStoreFragment.ThemePagerCompanion themePagerCompanion = StickerStoreFragment.companion;
                AppSettingsActivity.Launcher settingsCompanion = AppSettingsActivity.Companion;
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached.
                FragmentActivity activity = stickerStoreFragment.requireActivity();
                settingsCompanion.start(activity);
                return;
            }
            case 7: {
                HomeFragment homeFragment = (HomeFragment) this.target;
                HomeFragment.HomeCompanion homeCompanion = HomeFragment.companion;
                EventLogger.EventParams params = ActivityLaunchers.installedKeyboardExtra(homeFragment.requireContext());
                // The click is reported before the activity is started, so it is counted even if
                // the launch fails.
                Analytics.reportEvent(homeFragment.getContext(), "main_page", "diy_click", params);
                homeFragment.startActivity(TortaRenActivity.createIntent(homeFragment.requireActivity(), "home"));
                return;
            }
            case 8: {
                ThemeListFragment themeListFragment = (ThemeListFragment) this.target;
                int defaultIndex = ThemeListFragment.DEFAULT_INDEX;
                themeListFragment.loadThemes();
                return;
            }
            default: {
                // Every kind outside 0 to 8 lands here, so target must then be a Listener, and it
                // is invoked with Boolean.FALSE.
                Listener listener = (Listener) this.target;
                listener.invoke(Boolean.FALSE);
                return;
            }
        }
    }
}
