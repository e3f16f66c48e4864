/*
 * One LiveData observer class serves several screens: the type given to the constructor picks
 * which activity the stored reference is cast to and how the observed value is read. Values 0 to 3
 * handle emoticon icon loading, the sound-apply exit, DIY label colour and sticker name text, and
 * 4 handles the ad container of the theme content screen. Every other value falls to the theme
 * detail button state. Each branch touches only views of its own activity, so type and activity
 * must be paired correctly or the cast fails.
 */
package app.ui.observer;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import ads.AdSource;
import ads.AdConfigRegistry;

import appcontext.AppContextHolder;

import base.BindingActivity;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.emoticon.ui.activity.EmoticonContentActivity;
import com.bralerix.sound.ui.KeyboardSoundTryActivity;
import com.bralerix.sound.ui.SoundContentActivity;
import com.bralerix.tortaren.DiyThemeSaveActivity;
import com.bralerix.ui.Sticker2ContentActivity;
import com.bralerix.ui.theme.detail.ThemeContentActivity;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import databinding.EmoticonContentBinding;
import app.ui.layout.RatioPreviewBaseBinding;
import app.ui.layout.StickerPreviewBaseBinding;
import databinding.ThemeDetailBinding;

import preview.PreviewHolder;

import com.bumptech.glide.request.RequestOptions;

import app.ui.RoundedTransformation;

import kotlin.text.StringsKt;

import app.theme.detail.ThemeButtonState;

import util.TextUtils2;

public final class ActivityObserver implements Observer {
    /**
     * Cast to a concrete activity class inside each branch; a mismatch with type throws
     * ClassCastException on the first change.
     */
    public final BindingActivity activity;
    /**
     * Selects the branch in onChanged and stays fixed for the observer's lifetime.
     */
    public final int type;

    @Override
    public final void onChanged(Object tag) {
        int i10;

        // Each branch also casts the observed value to its own type, so the LiveData feeding this
        // observer must emit the type that branch expects.
        switch (this.type) {
            case 0:
                EmoticonContentActivity this$0 = (EmoticonContentActivity) this.activity;
                String str = (String) tag;
                EmoticonContentActivity.Companion companion = EmoticonContentActivity.companion;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Null or blank URLs leave the current icon in place; otherwise Glide loads the
                // URL with one placeholder for both loading and errors, centre-cropped and rounded
                // by 2 dp converted to pixels.
                if (str == null ? true : StringsKt.isBlank(str)) {
                    return;
                } else {
                    ((RequestBuilder) ((RequestBuilder) Glide.with(this$0).load(str).placeholder(R.drawable.placeholder_icon)).error(R.drawable.placeholder_icon)).apply(((RequestOptions) new RequestOptions().centerCrop()).transform(new RoundedTransformation(TextUtils2.dpToPx(this$0, 2.0f)))).into(((EmoticonContentBinding) this$0.getBinding()).ivIcon);
                    return;
                }
            case 1:
                SoundContentActivity this$02 = (SoundContentActivity) this.activity;
                Boolean it = (Boolean) tag;
                int i11 = SoundContentActivity.companionValue;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // A null value throws here, so the source must emit true or false.
                Intrinsics.checkNotNullExpressionValue(it, "exit");
                if (it.booleanValue()) {
                    this$02.startActivity(new Intent(this$02, (Class<?>) KeyboardSoundTryActivity.class));
                    // The ad configured under the key "apply" is shown only if the registry has
                    // one; a missing config just skips the ad.
                    AdSource adConfig = AdConfigRegistry.INSTANCE.findConfig("apply");
                    if (adConfig != null) {
                        adConfig.show(this$02);
                    }
                    // Finishing comes last, so both the launch and the ad show use this activity
                    // while it is still running.
                    this$02.finish();
                    return;
                }
                return;
            case 2:
                DiyThemeSaveActivity this$03 = (DiyThemeSaveActivity) this.activity;
                int i13 = DiyThemeSaveActivity.companionValue;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // Zero means no colour and is ignored; any other integer, including negative ones
                // such as opaque ARGB colours, is applied to the labels.
                if (tag != null && ((Integer) tag).intValue() == 0) {
                    return;
                }
                PreviewHolder previewHolder = this$03.mPreviewHolder;
                if (previewHolder == null) {
                    // The holder is a late-set property; reaching this point before it is assigned
                    // throws an uninitialized-property exception instead of dereferencing null.
                    Intrinsics.throwUninitializedPropertyAccessException("mPreviewHolder");
                    throw null;
                }
                // Every label in the array, and then the single labelText view, receives the same
                // colour.
                TextView[] textViewArr = previewHolder.labels;
                Intrinsics.checkNotNullExpressionValue(textViewArr, "mPreviewHolder.labels");
                for (TextView textView : textViewArr) {
                    Intrinsics.checkNotNullExpressionValue(tag, "color");
                    textView.setTextColor(((Number) tag).intValue());
                }
                PreviewHolder previewHolder2 = this$03.mPreviewHolder;
                if (previewHolder2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPreviewHolder");
                    throw null;
                }
                Intrinsics.checkNotNullExpressionValue(tag, "color");
                previewHolder2.labelText.setTextColor(((Number) tag).intValue());
                return;
            case 3:
                Sticker2ContentActivity this$04 = (Sticker2ContentActivity) this.activity;
                String str2 = (String) tag;
                Sticker2ContentActivity.Companion companion2 = Sticker2ContentActivity.Companion;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                ((StickerPreviewBaseBinding) this$04.getBinding()).namePlaceholder.setVisibility(View.GONE);
                if (!(str2 == null ? true : StringsKt.isBlank(str2))) {
                    ((StickerPreviewBaseBinding) this$04.getBinding()).nameText.setText(str2);
                    ((StickerPreviewBaseBinding) this$04.getBinding()).nameText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gifsticker, 0, 0, 0);
                    ((StickerPreviewBaseBinding) this$04.getBinding()).nameText.setCompoundDrawablePadding(TextUtils2.dpToPx(AppContextHolder.getInstance().getContext(), 5.0f));
                }
                return;
            case 4:
                ThemeContentActivity this$05 = (ThemeContentActivity) this.activity;
                Boolean showAd = (Boolean) tag;
                int i12 = ThemeContentActivity.companionValue;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                Intrinsics.checkNotNullExpressionValue(showAd, "showAd");
                // True creates and loads the "native_banner" ad into the container; false hides
                // the container.
                if (showAd.booleanValue()) {
                    FrameLayout a2 = ((RatioPreviewBaseBinding) this$05.getBinding()).adContainer;
                    Intrinsics.checkNotNullExpressionValue(a2, "binding.adContainer");
                    AdConfigRegistry adConfigRegistry = AdConfigRegistry.INSTANCE;
                    // The view must be created inside the container before show is asked to fill
                    // it under the same "native_banner" key.
                    adConfigRegistry.createView(a2, "native_banner", null, this$05);
                    adConfigRegistry.show(this$05, "native_banner", null);
                    return;
                } else {
                    ((RatioPreviewBaseBinding) this$05.getBinding()).adContainer.setVisibility(View.GONE);
                    return;
                }
            default:
                // The default branch covers every type other than 0 to 4 and reads a
                // ThemeButtonState.
                ThemeDetailActivity this$06 = (ThemeDetailActivity) this.activity;
                ThemeButtonState themeButtonState = (ThemeButtonState) tag;
                ThemeDetailActivity.Companion companion3 = ThemeDetailActivity.Companion;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                // A null state maps to -1, which matches none of the cases below and leaves the
                // views unchanged.
                if (themeButtonState == null) {
                    i10 = -1;
                } else {
                    // The enum's ordinal is translated through the activity's switch map, and only
                    // mapped values 1 to 5 change the UI.
                    i10 = ThemeDetailActivity.SwitchMapHolder.$EnumSwitchMapping$0[themeButtonState.ordinal()];
                }
                // Mapped values 1 and 2 skip to the end, which shows the download icon, hides the
                // action text and calls hideDownloadProgress.
                if (i10 != 1 && i10 != 2) {
                    if (i10 != 3 && i10 != 4) {
                        // Value 5 shows the progress bar and percent text and hides both the
                        // action and download controls; any other value returns without change.
                        if (i10 == 5) {
                            View view = ((ThemeDetailBinding) this$06.getBinding()).pbDownloadPercent;
                            Intrinsics.checkNotNullExpressionValue(view, "binding.pbDownloadPercent");
                            view.setVisibility(View.VISIBLE);
                            View view2 = ((ThemeDetailBinding) this$06.getBinding()).tvDownloadPercent;
                            Intrinsics.checkNotNullExpressionValue(view2, "binding.tvDownloadPercent");
                            view2.setVisibility(View.VISIBLE);
                            AppCompatTextView appCompatTextView = ((ThemeDetailBinding) this$06.getBinding()).tvAction;
                            Intrinsics.checkNotNullExpressionValue(appCompatTextView, "binding.tvAction");
                            appCompatTextView.setVisibility(View.GONE);
                            AppCompatImageView appCompatImageView = ((ThemeDetailBinding) this$06.getBinding()).tvDownload;
                            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.tvDownload");
                            appCompatImageView.setVisibility(View.GONE);
                            return;
                        }
                        return;
                    }
                    // Values 3 and 4 hide the description, show the action text and the completion
                    // mark, then call hideDownloadProgress.
                    AppCompatTextView appCompatTextView2 = ((ThemeDetailBinding) this$06.getBinding()).descTV;
                    Intrinsics.checkNotNullExpressionValue(appCompatTextView2, "binding.descTV");
                    appCompatTextView2.setVisibility(View.GONE);
                    AppCompatTextView appCompatTextView3 = ((ThemeDetailBinding) this$06.getBinding()).tvAction;
                    Intrinsics.checkNotNullExpressionValue(appCompatTextView3, "binding.tvAction");
                    appCompatTextView3.setVisibility(View.VISIBLE);
                    View view3 = ((ThemeDetailBinding) this$06.getBinding()).ivDownloadComplete;
                    Intrinsics.checkNotNullExpressionValue(view3, "binding.ivDownloadComplete");
                    view3.setVisibility(View.VISIBLE);
                    this$06.hideDownloadProgress();
                    return;
                }
                AppCompatTextView appCompatTextView4 = ((ThemeDetailBinding) this$06.getBinding()).tvAction;
                Intrinsics.checkNotNullExpressionValue(appCompatTextView4, "binding.tvAction");
                appCompatTextView4.setVisibility(View.GONE);
                AppCompatImageView appCompatImageView2 = ((ThemeDetailBinding) this$06.getBinding()).tvDownload;
                Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "binding.tvDownload");
                appCompatImageView2.setVisibility(View.VISIBLE);
                this$06.hideDownloadProgress();
                return;
        }
    }

    /**
     * Arguments come in activity, type order; a type whose branch expects another activity class
     * fails only when a value arrives.
     */
    public ActivityObserver(BindingActivity bindingActivity, int i) {
        this.type = i;
        this.activity = bindingActivity;
    }
}
