/*
 * A second multi-screen LiveData observer, whose constructor type chooses the activity cast and
 * the meaning of the observed value. Types 0 to 3 cover the emoticon name, the sound preview
 * state, DIY key colours and the sticker avatar. Any other type reports theme detail data errors
 * as a toast. The same type numbers pair with the same activity classes as in ActivityObserver,
 * but each branch here handles a different observed value.
 */
package app.ui.observer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import base.BindingActivity;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.emoticon.ui.activity.EmoticonContentActivity;
import com.bralerix.sound.ui.SoundContentActivity;
import com.bralerix.tortaren.DiyThemeSaveActivity;
import com.bralerix.ui.Sticker2ContentActivity;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import databinding.EmoticonContentBinding;
import app.ui.layout.SoundPreviewBaseBinding;
import app.ui.layout.StickerPreviewBaseBinding;

import preview.PreviewHolder;

import com.bumptech.glide.request.RequestOptions;

import soundstate.SoundState;

import kotlin.text.StringsKt;

public final class ActivityObserver2 implements Observer {
    /**
     * Cast per branch to the activity expected by type; a wrong pairing throws ClassCastException
     * when a value arrives.
     */
    public final BindingActivity activity;
    public final int type;

    @Override
    public final void onChanged(Object tag) {
        // Type values 0 to 3 select named screens, and every other value, not just 4, reaches the
        // default branch.
        switch (this.type) {
            case 0:
                EmoticonContentActivity this$0 = (EmoticonContentActivity) this.activity;
                String str = (String) tag;
                EmoticonContentActivity.Companion companion = EmoticonContentActivity.companion;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                ((EmoticonContentBinding) this$0.getBinding()).loadingView.setVisibility(View.GONE);
                if (!(str == null ? true : StringsKt.isBlank(str))) {
                    ((EmoticonContentBinding) this$0.getBinding()).tvName.setText(str);
                    return;
                }
                return;
            case 1:
                SoundContentActivity this$02 = (SoundContentActivity) this.activity;
                SoundState state = (SoundState) tag;
                int i10 = SoundContentActivity.companionValue;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // A null state becomes -1; otherwise the ordinal is mapped through the activity's
                // switch map to pick one of four layouts.
                int i11 = state == null ? -1 : SoundContentActivity.SwitchMapHolder.$EnumSwitchMapping$0[state.ordinal()];
                // Mapped values 1 to 3 each show exactly one of playIcon, flDownloadMode and
                // soundIcon, hide the other two, then fall through to setApplied(false) after the
                // chain.
                if (i11 == 1) {
                    ((SoundPreviewBaseBinding) this$02.getBinding()).playIcon.setVisibility(View.VISIBLE);
                    ((SoundPreviewBaseBinding) this$02.getBinding()).flDownloadMode.setVisibility(View.GONE);
                    ((SoundPreviewBaseBinding) this$02.getBinding()).soundIcon.setVisibility(View.GONE);
                } else if (i11 == 2) {
                    ((SoundPreviewBaseBinding) this$02.getBinding()).flDownloadMode.setVisibility(View.VISIBLE);
                    ((SoundPreviewBaseBinding) this$02.getBinding()).playIcon.setVisibility(View.GONE);
                    ((SoundPreviewBaseBinding) this$02.getBinding()).soundIcon.setVisibility(View.GONE);
                } else if (i11 == 3) {
                    ((SoundPreviewBaseBinding) this$02.getBinding()).soundIcon.setVisibility(View.VISIBLE);
                    ((SoundPreviewBaseBinding) this$02.getBinding()).flDownloadMode.setVisibility(View.GONE);
                    ((SoundPreviewBaseBinding) this$02.getBinding()).playIcon.setVisibility(View.GONE);
                } else if (i11 != 4) {
                    // Unmapped values, including the -1 from null, return before setApplied, so
                    // the current views and the applied flag stay as they are.
                    return;
                } else {
                    ((SoundPreviewBaseBinding) this$02.getBinding()).setApplied(true);
                    ((SoundPreviewBaseBinding) this$02.getBinding()).flDownloadMode.setVisibility(View.GONE);
                    ((SoundPreviewBaseBinding) this$02.getBinding()).soundIcon.setVisibility(View.GONE);
                    ((SoundPreviewBaseBinding) this$02.getBinding()).playIcon.setVisibility(View.GONE);
                    // Value 4 has already set applied to true and hidden all three icons, so it
                    // leaves before the reset that the other states reach.
                    return;
                }
                ((SoundPreviewBaseBinding) this$02.getBinding()).setApplied(false);
                return;
            case 2:
                DiyThemeSaveActivity this$03 = (DiyThemeSaveActivity) this.activity;
                int i12 = DiyThemeSaveActivity.companionValue;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // A colour of 0 is skipped; any other integer tints the key text and icons.
                if (tag != null && ((Integer) tag).intValue() == 0) {
                    return;
                }
                PreviewHolder previewHolder = this$03.mPreviewHolder;
                // Each access checks the holder again and throws an uninitialized-property
                // exception if it was never assigned.
                if (previewHolder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPreviewHolder");
                    throw null;
                }
                // The same colour goes to the main text views, then to the function-key labels,
                // then to the function-key icons as a colour filter.
                TextView[] textViewArr = previewHolder.textViews;
                Intrinsics.checkNotNullExpressionValue(textViewArr, "mPreviewHolder.textViews");
                for (TextView textView : textViewArr) {
                    Intrinsics.checkNotNullExpressionValue(tag, "color");
                    textView.setTextColor(((Number) tag).intValue());
                }
                PreviewHolder previewHolder2 = this$03.mPreviewHolder;
                if (previewHolder2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPreviewHolder");
                    throw null;
                }
                TextView[] textViewArr2 = previewHolder2.textFunctionKeys;
                Intrinsics.checkNotNullExpressionValue(textViewArr2, "mPreviewHolder.textFunctionKeys");
                for (TextView textView2 : textViewArr2) {
                    Intrinsics.checkNotNullExpressionValue(tag, "color");
                    textView2.setTextColor(((Number) tag).intValue());
                }
                PreviewHolder previewHolder3 = this$03.mPreviewHolder;
                if (previewHolder3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPreviewHolder");
                    throw null;
                }
                ImageView[] imageViewArr = previewHolder3.iconFunctionKeys;
                Intrinsics.checkNotNullExpressionValue(imageViewArr, "mPreviewHolder.iconFunctionKeys");
                for (ImageView imageView : imageViewArr) {
                    Intrinsics.checkNotNullExpressionValue(tag, "color");
                    imageView.setColorFilter(((Number) tag).intValue());
                }
                return;
            case 3:
                Sticker2ContentActivity this$04 = (Sticker2ContentActivity) this.activity;
                String str2 = (String) tag;
                Sticker2ContentActivity.Companion companion2 = Sticker2ContentActivity.Companion;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                // Null or blank URLs leave the avatar untouched; otherwise Glide decodes the URL
                // as a bitmap, centre-crops and circle-crops it, and shows the avatar placeholder
                // while loading or on error.
                if (!(str2 == null ? true : StringsKt.isBlank(str2))) {
                    Glide.with(this$04).asBitmap().load(str2).apply(((RequestOptions) new RequestOptions().placeholder(R.drawable.placeholder_avatar).centerCrop().error(R.drawable.placeholder_avatar)).transform(new CircleCrop())).into(((StickerPreviewBaseBinding) this$04.getBinding()).previewImage);
                    return;
                }
                return;
            default:
                ThemeDetailActivity this$05 = (ThemeDetailActivity) this.activity;
                Boolean dataError = (Boolean) tag;
                ThemeDetailActivity.Companion companion3 = ThemeDetailActivity.Companion;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                // A null flag throws here, so the source must always emit true or false.
                Intrinsics.checkNotNullExpressionValue(dataError, "dataError");
                // Only true shows the network-error toast; false is ignored, and the toast uses
                // the activity as its context.
                if (dataError.booleanValue()) {
                    Toast.makeText(this$05, R.string.connection_error_network, 0).show();
                    return;
                }
                return;
        }
    }

    /**
     * The type is fixed at construction and decides the branch for every later change.
     */
    public ActivityObserver2(BindingActivity bindingActivity, int i) {
        this.type = i;
        this.activity = bindingActivity;
    }
}
