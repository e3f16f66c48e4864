/*
 * Applies one LiveData value to the UI of a host screen, choosing one of eleven cases by an
 * integer fixed at construction. Each case casts the host and the value to the types it expects
 * and null-checks the host. It then updates download progress on the font or emoticon screen,
 * styles DIY preview keys, shows a cropped bitmap, switches sticker action views, toggles a
 * loading list, refreshes changed wallpaper rows, loads a round theme thumbnail, reports a failed
 * download, starts a theme download with a progress dialog, or refills the keyboard tryout list.
 * Only the last case uses the two locals declared before the switch.
 */
package app.observer;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import base.BindingActivity;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.zallerio.ZalleRioContentActivity;
import com.bralerix.data.model.Multiple;
import com.bralerix.data.model.keyboard.TryoutKeyboardAd;
import com.bralerix.emoticon.ui.activity.EmoticonContentActivity;
import com.bralerix.tortaren.DiyThemeSaveActivity;
import com.bralerix.tortaren.crop.ImageCropActivity;
import com.bralerix.ui.Sticker2ContentActivity;
import com.bralerix.ui.result.WallpaperResultActivity;
import com.bralerix.ui.theme.detail.ThemeContentActivity;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import databinding.CoolFontContentBinding;
import databinding.EmoticonContentBinding;
import databinding.ImageCropBinding;
import app.ui.layout.StickerPreviewBaseBinding;
import databinding.ThemeContentBinding;
import databinding.ThemeDetailBinding;
import databinding.FragmentThemeHomeBinding;
import app.ui.layout.TryoutActivityBinding;

import app.theme.detail.DownloadProgressDialog;

import base.BindingFragment;

import kotlin.text.StringsKt;

import app.home.theme.ThemeHomeFragment;

import java.util.List;
import java.util.Objects;

import com.bumptech.glide.request.RequestOptions;

import preview.PreviewHolder;

import sticker.StickerStatus;

import tryout.TryoutAdapter;

/**
 * LiveData observer whose body is selected by {@code type}; each case applies one piece of UI state to its host.
 */
public final class UiStateObserver implements Observer {

    /**
     * Case selector: 0 through 9 pick named cases, and any other value runs the keyboard tryout
     * case.
     */
    public final int type;
    /**
     * Must be an instance of the class the chosen case casts to, otherwise the first value throws
     * ClassCastException.
     */
    public final Object host;

    public UiStateObserver(Object host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final void onChanged(Object o) {
        // withoutAd and adItem belong to the default case; withoutAd stays true only when the view
        // model's item list exists and holds no tryout ad.
        boolean withoutAd = true;
        Object adItem = null;
        switch (type) {
            case 0: {
                BindingActivity host = (ZalleRioContentActivity) this.host;
                Integer progress = (Integer) o;
                int marker = ZalleRioContentActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(host, "this$0");
                // A null progress throws here rather than at the unboxing below.
                Intrinsics.checkNotNullExpressionValue(progress, "progress");
                int intValue = progress;
                // Values 0 to 100 inclusive update the bar and its percent text; any other value
                // is dropped without error.
                if (intValue >= 0 && intValue < 101) {
                    ((CoolFontContentBinding) host.getBinding()).setProgress(progress);
                    ((CoolFontContentBinding) host.getBinding()).setProgressText(progress + "%");
                }
                // 100 passes both checks, so the final value fills the bar with "100%" and also
                // reveals the completion view; nothing here hides that view again.
                if (progress.intValue() == 100) {
                    ((CoolFontContentBinding) host.getBinding()).completeView.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 1: {
                BindingActivity host = (EmoticonContentActivity) this.host;
                Integer progress = (Integer) o;
                EmoticonContentActivity.Companion companion = EmoticonContentActivity.companion;
                Intrinsics.checkNotNullParameter(host, "this$0");
                Intrinsics.checkNotNullExpressionValue(progress, "progress");
                int intValue = progress;
                // Same progress rule as case 0, on the emoticon layout: 42 sets the bar and "42%",
                // 100 also shows the completion view, and 150 is ignored.
                if (intValue >= 0 && intValue < 101) {
                    ((EmoticonContentBinding) host.getBinding()).setProgress(progress);
                    ((EmoticonContentBinding) host.getBinding()).setProgressText(progress + "%");
                }
                if (progress.intValue() == 100) {
                    ((EmoticonContentBinding) host.getBinding()).completeView.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 2: {
                DiyThemeSaveActivity host = (DiyThemeSaveActivity) this.host;
                Drawable drawable = (Drawable) o;
                int marker = DiyThemeSaveActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(host, "this$0");
                // A null drawable leaves the keys unchanged.
                if (drawable != null) {
                    PreviewHolder previewHolder = host.mPreviewHolder;
                    // Reading the lateinit preview holder before it is set throws
                    // UninitializedPropertyAccessException, so the throw null after it is never
                    // reached.
                    if (previewHolder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPreviewHolder");
                        throw null;
                    }
                    View[] keys = previewHolder.keys;
                    Intrinsics.checkNotNullExpressionValue(keys, "mPreviewHolder.keys");
                    int length = keys.length;
                    // Every key view receives the same Drawable instance as its background.
                    for (int index = 0; index < length; index++) {
                        keys[index].setBackground(drawable);
                    }
                }
                return;
            }
            case 3: {
                BindingActivity host = (ImageCropActivity) this.host;
                Bitmap bitmap = (Bitmap) o;
                int marker = ImageCropActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(host, "this$0");
                ((ImageCropBinding) host.getBinding()).cropImage.setImageBitmap(bitmap);
                return;
            }
            case 4: {
                BindingActivity host = (Sticker2ContentActivity) this.host;
                StickerStatus status = (StickerStatus) o;
                Sticker2ContentActivity.Companion companion = Sticker2ContentActivity.Companion;
                Intrinsics.checkNotNullParameter(host, "this$0");
                int mapped;
                // Null maps to -1, which, like any mapped value outside 1 to 4, returns with the
                // views untouched.
                if (status == null) {
                    mapped = -1;
                } else {
                    mapped = Sticker2ContentActivity.WhenMappings.$SwitchMap$sticker$StickerStatus[status.ordinal()];
                }
                View lastHidden;
                View firstHidden;
                // Mapped values 1, 2 and 3 each show one of action text, price text and share
                // button and hide the other two; the tail then hides lastHidden and sets the
                // visible flag to false.
                if (mapped != 1) {
                    if (mapped != 2) {
                        if (mapped != 3) {
                            if (mapped != 4) {
                                return;
                            }
                            ((StickerPreviewBaseBinding) host.getBinding()).setVisible(true);
                            ((StickerPreviewBaseBinding) host.getBinding()).priceText.setVisibility(View.GONE);
                            ((StickerPreviewBaseBinding) host.getBinding()).actionText.setVisibility(View.GONE);
                            ((StickerPreviewBaseBinding) host.getBinding()).shareButton.setVisibility(View.GONE);
                            ((StickerPreviewBaseBinding) host.getBinding()).contentBg.setBackgroundResource(R.drawable.bg_gray_border_corners_12dp);
                            ((StickerPreviewBaseBinding) host.getBinding()).previewImage.setVisibility(View.INVISIBLE);
                            ((StickerPreviewBaseBinding) host.getBinding()).nameText.setVisibility(View.INVISIBLE);
                            return;
                        }
                        ((StickerPreviewBaseBinding) host.getBinding()).shareButton.setVisibility(View.VISIBLE);
                        ((StickerPreviewBaseBinding) host.getBinding()).actionText.setVisibility(View.GONE);
                        lastHidden = ((StickerPreviewBaseBinding) host.getBinding()).priceText;
                    } else {
                        ((StickerPreviewBaseBinding) host.getBinding()).priceText.setVisibility(View.VISIBLE);
                        firstHidden = ((StickerPreviewBaseBinding) host.getBinding()).actionText;
                        firstHidden.setVisibility(View.GONE);
                        lastHidden = ((StickerPreviewBaseBinding) host.getBinding()).shareButton;
                    }
                } else {
                    ((StickerPreviewBaseBinding) host.getBinding()).actionText.setVisibility(View.VISIBLE);
                    firstHidden = ((StickerPreviewBaseBinding) host.getBinding()).priceText;
                    firstHidden.setVisibility(View.GONE);
                    lastHidden = ((StickerPreviewBaseBinding) host.getBinding()).shareButton;
                }
                lastHidden.setVisibility(View.GONE);
                ((StickerPreviewBaseBinding) host.getBinding()).setVisible(false);
                return;
            }
            case 5: {
                BindingFragment host = (ThemeHomeFragment) this.host;
                Boolean loading = (Boolean) o;
                ThemeHomeFragment.Companion companion = ThemeHomeFragment.Companion;
                Intrinsics.checkNotNullParameter(host, "this$0");
                // checkNotNull throws if the fragment's binding is null. The list and the status
                // page's loading indicator are always set opposite: true hides the list and shows
                // loading, false does the reverse, and a null value throws on unboxing.
                ViewBinding binding = host.binding;
                Intrinsics.checkNotNull(binding);
                View recyclerList = ((FragmentThemeHomeBinding) binding).recyclerList;
                Intrinsics.checkNotNullExpressionValue(recyclerList, "binding.recyclerList");
                recyclerList.setVisibility(loading.booleanValue() ? View.GONE : View.VISIBLE);
                ViewBinding binding2 = host.binding;
                Intrinsics.checkNotNull(binding2);
                ((FragmentThemeHomeBinding) binding2).statusPage.setLoadingVisible(loading);
                return;
            }
            case 6: {
                WallpaperResultActivity host = (WallpaperResultActivity) this.host;
                List changed = (List) o;
                int marker = WallpaperResultActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(host, "this$0");
                Intrinsics.checkNotNullExpressionValue(changed, "changed");
                // Each element is a position to redraw, so [0, 3] notifies rows 0 and 3 only, and
                // an empty list does nothing. Every iteration reads the adapter again and throws
                // if it is uninitialized.
                for (Number number : (Iterable<Number>) changed) {
                    int position = number.intValue();
                    RecyclerView.Adapter wallpaperAdapter = host.wallpaperAdapter;
                    if (wallpaperAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("wallpaperAdapter");
                        throw null;
                    }
                    wallpaperAdapter.notifyItemChanged(position);
                }
                return;
            }
            case 7: {
                BindingActivity host = (ThemeContentActivity) this.host;
                String thumb = (String) o;
                int marker = ThemeContentActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(host, "this$0");
                // Null or whitespace-only URLs are skipped and keep the current thumbnail.
                // Otherwise Glide loads a bitmap, shows the avatar placeholder while loading and
                // on error, and applies a CircleCrop transform to make the image round.
                if (thumb != null && !StringsKt.isBlank(thumb)) {
                    Glide.with(host).asBitmap().load(thumb)
                            .apply(((RequestOptions) new RequestOptions().placeholder(R.drawable.placeholder_avatar).centerCrop()
                            .error(R.drawable.placeholder_avatar)).transform(new CircleCrop()))
                            .into(((ThemeContentBinding) host.getBinding()).thumbnail);
                }
                return;
            }
            case 8: {
                Fragment host = (DownloadProgressDialog) this.host;
                Boolean failed = (Boolean) o;
                DownloadProgressDialog.Companion companion = DownloadProgressDialog.companion;
                Intrinsics.checkNotNullParameter(host, "this$0");
                // requireActivity throws IllegalStateException when the dialog is not attached;
                // the toast uses length 1, which is Toast.LENGTH_LONG.
                Toast.makeText(host.requireActivity(), R.string.download_failed, 1).show();
                return;
            }
            case 9: {
                ThemeDetailActivity host = (ThemeDetailActivity) this.host;
                Boolean started = (Boolean) o;
                ThemeDetailActivity.Companion factory = ThemeDetailActivity.Companion;
                Intrinsics.checkNotNullParameter(host, "this$0");
                // The four action views of the detail screen are hidden and only the loading bar
                // is shown.
                AppCompatTextView descTV = ((ThemeDetailBinding) host.getBinding()).descTV;
                Intrinsics.checkNotNullExpressionValue(descTV, "binding.descTV");
                descTV.setVisibility(View.GONE);
                AppCompatImageView ivDownloadComplete = ((ThemeDetailBinding) host.getBinding()).ivDownloadComplete;
                Intrinsics.checkNotNullExpressionValue(ivDownloadComplete, "binding.ivDownloadComplete");
                ivDownloadComplete.setVisibility(View.GONE);
                AppCompatTextView tvAction = ((ThemeDetailBinding) host.getBinding()).tvAction;
                Intrinsics.checkNotNullExpressionValue(tvAction, "binding.tvAction");
                tvAction.setVisibility(View.GONE);
                AppCompatImageView tvDownload = ((ThemeDetailBinding) host.getBinding()).tvDownload;
                Intrinsics.checkNotNullExpressionValue(tvDownload, "binding.tvDownload");
                tvDownload.setVisibility(View.GONE);
                View loadingBar = ((ThemeDetailBinding) host.getBinding()).loadingBar;
                Intrinsics.checkNotNullExpressionValue(loadingBar, "binding.loadingBar");
                loadingBar.setVisibility(View.VISIBLE);
                DownloadProgressDialog.Companion companion = DownloadProgressDialog.companion;
                // Every emission builds a new progress dialog with empty arguments and shows it
                // under the tag "ThemeDetailActivity".
                Bundle bundle = new Bundle();
                DownloadProgressDialog dialog = new DownloadProgressDialog();
                dialog.setArguments(bundle);
                FragmentManager supportFragmentManager = host.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                dialog.showDialog(supportFragmentManager, "ThemeDetailActivity");
                return;
            }
            default: {
                TryoutKeyboardActivity host = (TryoutKeyboardActivity) this.host;
                List list = (List) o;
                TryoutKeyboardActivity.IntentFactory companion = TryoutKeyboardActivity.tryoutHelper;
                Intrinsics.checkNotNullParameter(host, "this$0");
                Intrinsics.checkNotNullExpressionValue(list, "it");
                TryoutAdapter adapter = host.adapter;
                Objects.requireNonNull(adapter);
                // The adapter list is cleared and refilled from the emitted list, then fully
                // redrawn.
                adapter.items.clear();
                adapter.items.addAll(list);
                adapter.notifyDataSetChanged();
                // Ad detection reads the view model's items LiveData, not the emitted list. The
                // loop stops at the first TryoutKeyboardAd; finding one, or a null items value,
                // sets withoutAd to false.
                List<Multiple> items = (List<Multiple>) host.getViewModel().items.getValue();
                if (items != null) {
                    for (Multiple item : items) {
                        if (item instanceof TryoutKeyboardAd) {
                            adItem = item;
                            break;
                        }
                    }
                    if (adItem != null) {
                        withoutAd = false;
                    }
                } else {
                    withoutAd = false;
                }
                if (withoutAd) {
                    View flPreview = ((TryoutActivityBinding) host.getBinding()).flPreview;
                    Intrinsics.checkNotNullExpressionValue(flPreview, "binding.flPreview");
                    // The value read here is not used.
                    flPreview.getVisibility();
                }
                return;
            }
        }
    }
}
