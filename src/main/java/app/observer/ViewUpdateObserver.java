/*
 * Pushes one LiveData value into the views of a host screen, choosing the case by an integer fixed
 * at construction. Each case casts the host and the value and null-checks the host. It then sets a
 * font title, loads a rounded emoticon icon, applies a typeface to DIY preview text, shows a
 * sticker name, swaps an unlock row with a loading bar, toggles an empty state, reveals theme
 * content, or tracks theme download progress. The last case also passes progress and completion on
 * to the host's download view model.
 */
package app.observer;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import base.BindingActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.zallerio.ZalleRioContentActivity;
import com.bralerix.emoticon.ui.activity.EmoticonContentActivity;
import com.bralerix.tortaren.DiyThemeSaveActivity;
import com.bralerix.ui.Sticker2ContentActivity;
import com.bralerix.ui.theme.detail.ThemeContentActivity;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import databinding.CoolFontContentBinding;
import databinding.EmoticonContentBinding;
import app.ui.layout.FragmentWallpaperManagementBinding;
import app.ui.layout.StickerPreviewBaseBinding;
import databinding.ThemeContentBinding;
import databinding.ThemeDetailBinding;
import app.ui.layout.WallpaperDialogUnlockConfirmBinding;

import app.detail.WallpaperUnlockDialog;

import app.ui.dialog.BaseBindingDialog;
import base.BindingFragment;

import kotlin.text.StringsKt;

import ui.wallpaper.manager.WallpaperManagementFragment;

import com.bumptech.glide.request.RequestOptions;

import preview.PreviewHolder;

import app.ui.RoundedTransformation;

import util.TextUtils2;

/**
 * LiveData observer whose body is selected by {@code type}; each case updates the views of one host.
 */
public final class ViewUpdateObserver implements Observer {

    /**
     * 0 through 6 pick named cases; any other value runs the theme detail progress case.
     */
    public final int type;
    /**
     * Must match the class the chosen case casts to, or the first value throws ClassCastException.
     */
    public final Object host;

    public ViewUpdateObserver(Object host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final void onChanged(Object o) {
        switch (type) {
            case 0: {
                BindingActivity host = (ZalleRioContentActivity) this.host;
                String title = (String) o;
                int marker = ZalleRioContentActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(host, "this$0");
                // A null title throws here; a blank one keeps the current title text.
                Intrinsics.checkNotNullExpressionValue(title, "title");
                if (!StringsKt.isBlank(title)) {
                    ((CoolFontContentBinding) host.getBinding()).titleText.setText(title);
                }
                return;
            }
            case 1: {
                BindingActivity host = (EmoticonContentActivity) this.host;
                Integer icon = (Integer) o;
                EmoticonContentActivity.Companion companion = EmoticonContentActivity.companion;
                Intrinsics.checkNotNullParameter(host, "this$0");
                // Only an icon of exactly 0 is skipped; null passes the check and goes to Glide as
                // the model. The icon is center-cropped and then rounded with a radius of 2 dp
                // converted to pixels for the host's display.
                if (icon == null || icon.intValue() != 0) {
                    ((RequestBuilder) ((RequestBuilder) Glide.with(host).load(icon).placeholder(R.drawable.placeholder_icon))
                            .error(R.drawable.placeholder_icon))
                            .apply(((RequestOptions) new RequestOptions().centerCrop())
                            .transform(new RoundedTransformation(TextUtils2.dpToPx(host, 2.0F))))
                            .into(((EmoticonContentBinding) host.getBinding()).ivIcon);
                }
                return;
            }
            case 2: {
                DiyThemeSaveActivity host = (DiyThemeSaveActivity) this.host;
                Typeface typeface = (Typeface) o;
                int marker = DiyThemeSaveActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(host, "this$0");
                // A null typeface leaves the text unchanged; an unset lateinit preview holder
                // throws UninitializedPropertyAccessException.
                if (typeface != null) {
                    PreviewHolder previewHolder = host.mPreviewHolder;
                    if (previewHolder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPreviewHolder");
                        throw null;
                    }
                    TextView[] textViews = previewHolder.textViews;
                    Intrinsics.checkNotNullExpressionValue(textViews, "mPreviewHolder.textViews");
                    int length = textViews.length;
                    for (int index = 0; index < length; index++) {
                        textViews[index].setTypeface(typeface);
                    }
                }
                return;
            }
            case 3: {
                BindingActivity host = (Sticker2ContentActivity) this.host;
                String name = (String) o;
                Sticker2ContentActivity.Companion companion = Sticker2ContentActivity.Companion;
                Intrinsics.checkNotNullParameter(host, "this$0");
                ((StickerPreviewBaseBinding) host.getBinding()).namePlaceholder.setVisibility(View.GONE);
                if (name != null && !StringsKt.isBlank(name)) {
                    ((StickerPreviewBaseBinding) host.getBinding()).nameText.setText(name);
                }
                return;
            }
            case 4: {
                BaseBindingDialog host = (WallpaperUnlockDialog) this.host;
                Boolean loading = (Boolean) o;
                WallpaperUnlockDialog.Companion companion = WallpaperUnlockDialog.Companion;
                Intrinsics.checkNotNullParameter(host, "this$0");
                ViewBinding binding = host.binding;
                // checkNotNull throws if the dialog's binding is null.
                Intrinsics.checkNotNull(binding);
                View llUnlock = ((WallpaperDialogUnlockConfirmBinding) binding).llUnlock;
                Intrinsics.checkNotNullExpressionValue(llUnlock, "binding.llUnlock");
                // Unboxing throws NullPointerException on a null value. The unlock row and the
                // loading bar are always set opposite.
                llUnlock.setVisibility(!loading.booleanValue() ? View.VISIBLE : View.GONE);
                ViewBinding binding2 = host.binding;
                Intrinsics.checkNotNull(binding2);
                View loadingBar = ((WallpaperDialogUnlockConfirmBinding) binding2).loadingBar;
                Intrinsics.checkNotNullExpressionValue(loadingBar, "binding.loadingBar");
                loadingBar.setVisibility(loading.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            }
            case 5: {
                BindingFragment host = (WallpaperManagementFragment) this.host;
                Boolean empty = (Boolean) o;
                int marker = WallpaperManagementFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(host, "this$0");
                ViewBinding binding = host.binding;
                Intrinsics.checkNotNull(binding);
                View llEmpty = ((FragmentWallpaperManagementBinding) binding).llEmpty;
                Intrinsics.checkNotNullExpressionValue(llEmpty, "binding.llEmpty");
                // A null value throws here; true shows the empty layout and false removes it with
                // GONE.
                Intrinsics.checkNotNullExpressionValue(empty, "it");
                llEmpty.setVisibility(empty.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            }
            case 6: {
                BindingActivity host = (ThemeContentActivity) this.host;
                Boolean show = (Boolean) o;
                int marker = ThemeContentActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(host, "this$0");
                Intrinsics.checkNotNullExpressionValue(show, "it");
                // Only true acts, so a later false never sets the visible flag back.
                if (show) {
                    ((ThemeContentBinding) host.getBinding()).setVisible(true);
                }
                return;
            }
            default: {
                ThemeDetailActivity host = (ThemeDetailActivity) this.host;
                Integer progress = (Integer) o;
                ThemeDetailActivity.Companion factory = ThemeDetailActivity.Companion;
                Intrinsics.checkNotNullParameter(host, "this$0");
                Intrinsics.checkNotNullExpressionValue(progress, "progress");
                int intValue = progress;
                // 0 to 100 inclusive update the bar, the percent label and the view model's
                // progress, so 37 shows "37%" and stores 37; 101 or -1 change nothing.
                if (intValue >= 0 && intValue < 101) {
                    ((ThemeDetailBinding) host.getBinding()).pbDownloadPercent.setProgress(intValue);
                    ((ThemeDetailBinding) host.getBinding()).tvDownloadPercent.setText(intValue + "%");
                    host.getDownloadViewModel().progressLive.setValue(intValue);
                }
                // At 100 the completion icon replaces the loading bar and doneLive is set to true;
                // this runs after the progress block, so the view model receives progress 100
                // before done.
                if (intValue == 100) {
                    View ivDownloadComplete = ((ThemeDetailBinding) host.getBinding()).ivDownloadComplete;
                    Intrinsics.checkNotNullExpressionValue(ivDownloadComplete, "binding.ivDownloadComplete");
                    ivDownloadComplete.setVisibility(View.VISIBLE);
                    ProgressBar loadingBar = ((ThemeDetailBinding) host.getBinding()).loadingBar;
                    Intrinsics.checkNotNullExpressionValue(loadingBar, "binding.loadingBar");
                    loadingBar.setVisibility(View.GONE);
                    host.getDownloadViewModel().doneLive.setValue(Boolean.TRUE);
                }
                return;
            }
        }
    }
}
