/*
 * Builds a sticker category tab: a padded image loaded by Glide from the model's URL string, and
 * an optional 2dp bottom divider. The divider has the icon's 44dp width and the theme's container
 * color. Both views are added through FunViewHelper in that order, so the divider is drawn over
 * the image.
 */
package me;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.inputmethod.keyboard.ui.model.fun.FunCategoryModel;

import com.bumptech.glide.request.RequestOptions;
import app.keyboard.theme.ThemeManager;
import util.TextUtils2;

public final class StickerCategoryHolder extends FunCategoryHolder {
    /**
     * Only adds the divider; it stays off unless set after construction.
     */
    public boolean showDivider;

    public StickerCategoryHolder() {
        this.showDivider = false;
    }

    @Override
    public final void bindCategory(FunCategoryModel data) {
        Drawable loadingDrawable = ContextCompat.getDrawable(FunViewHelper.getContext(), R.drawable.sticker_loading);
        final ImageView categoryIV = new ImageView(FunViewHelper.getContext());
        // Fixed 44dp width, full height, centered; 4dp padding on every side leaves a 36dp drawing
        // area.
        FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(TextUtils2.dpToPx(FunViewHelper.getContext(), 44f), FrameLayout.LayoutParams.MATCH_PARENT);
        contentLayoutParams.gravity = Gravity.CENTER;
        int padding = TextUtils2.dpToPx(FunViewHelper.getContext(), 4f);
        categoryIV.setPadding(padding, padding, padding, padding);
        categoryIV.setLayoutParams(contentLayoutParams);
        // The same color fills the tile while loading and after a failed load, so a broken URL
        // shows an empty tile.
        Glide.with(FunViewHelper.getContext())
                .load((String) data.getResData())
                .apply(new RequestOptions()
                        .placeholder(R.color.item_default_background)
                        .error(R.color.item_default_background))
                .into(categoryIV);
        FunViewHelper.addView(categoryIV);
        if (showDivider) {
            View dividerView = new View(FunViewHelper.getContext());
            // Matches the icon's 44dp width so the bar sits only under the image.
            FrameLayout.LayoutParams dividerLayoutParams = new FrameLayout.LayoutParams(TextUtils2.dpToPx(FunViewHelper.getContext(), 44),
                    TextUtils2.dpToPx(FunViewHelper.getContext(), 2));
            dividerLayoutParams.gravity = Gravity.BOTTOM;
            dividerView.setLayoutParams(dividerLayoutParams);
            dividerView.setBackgroundColor(ThemeManager.instance.getColor("emojiBaseContainerColor"));
            FunViewHelper.addView(dividerView);
        }
    }

    @Override
    public final void onRecycle() {

    }
}
