/*
 * Dispatches one LiveData value to one of nine UI reactions on a host screen, chosen by an integer
 * fixed at construction, with the host passed in as a plain Object. Each case casts the host and
 * the value to the types it expects and null-checks the host. It then toggles font action buttons,
 * leaves a content screen for the keyboard tryout screen, sets an icon, returns a cropped image,
 * requests an ad, refills a theme list, shows a download size, or updates a progress dialog. Host
 * and type never change after construction, so one instance serves one case for its whole life.
 */
package app.observer;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import ads.AdConfigRegistry;
import ads.AdSource;

import base.BindingActivity;

import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.zallerio.ZalleRioContentActivity;
import com.bralerix.emoticon.ui.activity.EmoticonContentActivity;
import com.bralerix.sound.ui.SoundContentActivity;
import com.bralerix.tortaren.crop.ImageCropActivity;
import com.bralerix.ui.Sticker2ContentActivity;
import com.bralerix.ui.detail.WallpaperDetailActivity;
import com.bralerix.ui.theme.detail.ThemeContentActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import databinding.CoolFontContentBinding;
import app.ui.layout.DownloadProgressDialogBinding;
import app.ui.layout.SoundPreviewBaseBinding;
import databinding.ThemeContentBinding;

import app.detail.DetailViewModel;

import app.theme.detail.DownloadProgressDialog;

import font.FontStatus;

import fragments.BindingDialogFragment;

import app.home.theme.ThemeHomeFragment;

import java.util.List;
import java.util.Objects;

import ads.listener.AdListener2;

import ui.ThemePreviewAdapter;

/**
 * LiveData observer whose body is selected by {@code type}; the cases react to status changes and
 * navigation events of their hosts.
 */
public final class NavigationObserver implements Observer {

    /**
     * Selects the case in onChanged: 0 through 7 pick a named case, and any other value, negative
     * included, falls through to the download progress dialog case.
     */
    public final int type;
    /**
     * Screen the chosen case acts on; it must be an instance of the class that case casts to, or
     * onChanged throws ClassCastException on the first value.
     */
    public final Object host;

    /**
     * Stores the host and the case selector without checking either; a mismatch between them shows
     * only when a value arrives.
     */
    public NavigationObserver(Object host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final void onChanged(Object o) {
        // Each case casts the value, so the LiveData this observer watches must emit the type that
        // its case expects.
        switch (type) {
            case 0: {
                BindingActivity host = (ZalleRioContentActivity) this.host;
                FontStatus status = (FontStatus) o;
                int marker = ZalleRioContentActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(host, "this$0");
                // A null status keeps -1 and, like any mapped value outside 1 to 4, returns
                // without touching the buttons.
                int mapped = -1;
                if (status != null) {
                    mapped = ZalleRioContentActivity.WhenMappings.$SwitchMap$font$FontStatus[status.ordinal()];
                }
                View lastHidden;
                View firstHidden;
                // Mapped values 1, 2 and 3 each leave exactly one of download, apply and unlock
                // visible and hide the other two; value 4 hides all three and sets the binding's
                // visible flag to true instead of false.
                if (mapped != 1) {
                    if (mapped != 2) {
                        if (mapped != 3) {
                            if (mapped != 4) {
                                return;
                            }
                            ((CoolFontContentBinding) host.getBinding()).setVisible(true);
                            ((CoolFontContentBinding) host.getBinding()).applyAction.setVisibility(View.GONE);
                            ((CoolFontContentBinding) host.getBinding()).unlockAction.setVisibility(View.GONE);
                            ((CoolFontContentBinding) host.getBinding()).downloadAction.setVisibility(View.GONE);
                            return;
                        }
                        ((CoolFontContentBinding) host.getBinding()).unlockAction.setVisibility(View.VISIBLE);
                        ((CoolFontContentBinding) host.getBinding()).applyAction.setVisibility(View.GONE);
                        // Branches 1 to 3 each hide one button inside the branch and leave the
                        // last one in lastHidden, so the shared tail hides it and clears the
                        // visible flag once.
                        lastHidden = ((CoolFontContentBinding) host.getBinding()).downloadAction;
                    } else {
                        ((CoolFontContentBinding) host.getBinding()).applyAction.setVisibility(View.VISIBLE);
                        firstHidden = ((CoolFontContentBinding) host.getBinding()).downloadAction;
                        firstHidden.setVisibility(View.GONE);
                        lastHidden = ((CoolFontContentBinding) host.getBinding()).unlockAction;
                    }
                } else {
                    ((CoolFontContentBinding) host.getBinding()).downloadAction.setVisibility(View.VISIBLE);
                    firstHidden = ((CoolFontContentBinding) host.getBinding()).applyAction;
                    firstHidden.setVisibility(View.GONE);
                    lastHidden = ((CoolFontContentBinding) host.getBinding()).unlockAction;
                }
                lastHidden.setVisibility(View.GONE);
                ((CoolFontContentBinding) host.getBinding()).setVisible(false);
                return;
            }
            case 1: {
                EmoticonContentActivity host = (EmoticonContentActivity) this.host;
                Boolean exit = (Boolean) o;
                EmoticonContentActivity.Companion companion = EmoticonContentActivity.companion;
                Intrinsics.checkNotNullParameter(host, "this$0");
                Intrinsics.checkNotNullExpressionValue(exit, "exit");
                // The value was null-checked above because unboxing a null would throw; false
                // leaves the screen as it is.
                if (exit) {
                    // The ad registered under "apply" is shown before the tryout screen starts;
                    // when no such config exists, navigation still goes ahead.
                    AdSource adSource = AdConfigRegistry.INSTANCE.findConfig("apply");
                    if (adSource != null) {
                        adSource.show(host);
                    }
                    // An empty string and a null are passed to the intent factory, and finish
                    // afterwards takes this screen off the back stack so back from the tryout
                    // screen does not return here.
                    host.startActivity(TryoutKeyboardActivity.tryoutHelper.createIntentForTheme(host, "", null));
                    host.finish();
                }
                return;
            }
            case 2: {
                BindingActivity host = (SoundContentActivity) this.host;
                Drawable cover = (Drawable) o;
                int marker = SoundContentActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(host, "this$0");
                ((SoundPreviewBaseBinding) host.getBinding()).ivSoundIcon.setImageDrawable(cover);
                return;
            }
            case 3: {
                ImageCropActivity host = (ImageCropActivity) this.host;
                Uri doneUri = (Uri) o;
                int marker = ImageCropActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(host, "this$0");
                // A null URI is ignored; otherwise the URI returns to the caller as the data of a
                // result with code -1, Android's RESULT_OK, and the screen closes with its exit
                // transition.
                if (doneUri != null) {
                    Intent intent = new Intent();
                    intent.setData(doneUri);
                    host.setResult(-1, intent);
                    host.supportFinishAfterTransition();
                }
                return;
            }
            case 4: {
                Sticker2ContentActivity host = (Sticker2ContentActivity) this.host;
                Boolean exit = (Boolean) o;
                Sticker2ContentActivity.Companion companion = Sticker2ContentActivity.Companion;
                Intrinsics.checkNotNullParameter(host, "this$0");
                Intrinsics.checkNotNullExpressionValue(exit, "exit");
                if (exit) {
                    // Unlike case 1, the tryout screen is started before the "apply" ad is shown;
                    // finish comes last in both.
                    host.startActivity(TryoutKeyboardActivity.tryoutHelper.createIntentForTheme(host, "", null));
                    AdSource adSource = AdConfigRegistry.INSTANCE.findConfig("apply");
                    if (adSource != null) {
                        adSource.show(host);
                    }
                    host.finish();
                }
                return;
            }
            case 5: {
                WallpaperDetailActivity host = (WallpaperDetailActivity) this.host;
                Boolean shown = (Boolean) o;
                WallpaperDetailActivity.Companion companion = WallpaperDetailActivity.Companion;
                Intrinsics.checkNotNullParameter(host, "this$0");
                // requireNonNull throws NullPointerException if the view model is absent.
                DetailViewModel viewModel = host.getViewModel();
                Objects.requireNonNull(viewModel);
                AdListener2 listener = viewModel.nativeAdListener;
                Intrinsics.checkNotNullParameter(listener, "listener");
                AdConfigRegistry registry = AdConfigRegistry.INSTANCE;
                // The view model's listener is attached to the "native2" source before the
                // registry is asked to show that placement; with no config under that name the
                // show request is still made.
                AdSource adSource = registry.findConfig("native2");
                if (adSource != null) {
                    adSource.addListener(listener);
                }
                registry.show(host, "native2", null);
                return;
            }
            case 6: {
                ThemeHomeFragment host = (ThemeHomeFragment) this.host;
                List list = (List) o;
                ThemeHomeFragment.Companion companion = ThemeHomeFragment.Companion;
                Intrinsics.checkNotNullParameter(host, "this$0");
                Intrinsics.checkNotNullExpressionValue(list, "it");
                ThemePreviewAdapter adapter = host.adapter;
                Objects.requireNonNull(adapter);
                // The adapter's list is cleared and refilled from the emitted list, then fully
                // redrawn; an empty list leaves the adapter empty.
                adapter.items.clear();
                adapter.items.addAll(list);
                adapter.notifyDataSetChanged();
                return;
            }
            case 7: {
                ThemeContentActivity host = (ThemeContentActivity) this.host;
                Long size = (Long) o;
                int marker = ThemeContentActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(host, "this$0");
                Intrinsics.checkNotNullExpressionValue(size, "size");
                // Only a positive size is shown, so zero or negative keeps the hint as it was.
                // Bytes are divided by 1,048,576 (1024 × 1024) to give mebibytes as a float, so
                // 3,145,728 bytes gives 3.0 and 1,572,864 gives 1.5.
                if (size > 0L) {
                    ((ThemeContentBinding) host.getBinding()).hintText
                            .setText(host.getString(R.string.theme_download_size,
                            Float.valueOf(size.longValue() / 1.048576E06F)));
                    ((ThemeContentBinding) host.getBinding()).hintText.setVisibility(View.VISIBLE);
                }
                return;
            }
            default: {
                BindingDialogFragment host = (DownloadProgressDialog) this.host;
                Integer progress = (Integer) o;
                DownloadProgressDialog.Companion companion = DownloadProgressDialog.companion;
                Intrinsics.checkNotNullParameter(host, "this$0");
                Intrinsics.checkNotNullExpressionValue(progress, "progress");
                int intValue = progress;
                // Only 0 to 100 inclusive update the bar and label: 100 gives a full bar and
                // "100%", while 101 or -1 leave both unchanged.
                if (intValue >= 0 && intValue < 101) {
                    ViewBinding binding = host.binding;
                    // The dialog's binding must still exist; checkNotNull throws if it is null.
                    Intrinsics.checkNotNull(binding);
                    ((DownloadProgressDialogBinding) binding).pbDownloadPercent.setProgress(progress.intValue());
                    ViewBinding binding2 = host.binding;
                    Intrinsics.checkNotNull(binding2);
                    ((DownloadProgressDialogBinding) binding2).tvDownloadPercent.setText(progress + "%");
                }
                return;
            }
        }
    }
}
