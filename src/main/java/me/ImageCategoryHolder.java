/*
 * Builds an image category tab icon and, when showDivider is set, a 2dp theme-colored bar along
 * its bottom.
 */
package me;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.inputmethod.keyboard.ui.model.fun.FunCategoryModel;

import keyboard.TintColors;
import app.keyboard.theme.ThemeManager;
import util.TextUtils2;

public final class ImageCategoryHolder extends FunCategoryHolder {
    public boolean selected = false;
    public boolean showDivider = false;

    @Override
    public final void bindCategory(FunCategoryModel data) {
        Context context = FunViewHelper.getContext();
        ImageView categoryIV = new ImageView(context);
        // Either flag applies the multiply tint with the shared tint color.
        if (selected || showDivider) {
            categoryIV.setColorFilter(TintColors.getTintColor(), PorterDuff.Mode.MULTIPLY);
        }
        // Selected with divider uses the pressed recent icon, selected alone the normal recent
        // icon, and otherwise the model's own resource id, which must be an Integer.
        int resId = selected && showDivider ? R.drawable.h_emoji_recent_raw_pressed : selected ? R.drawable.h_emoji_recent_light_normal : (Integer) data.getResData();
        categoryIV.setImageResource(resId);
        FunViewHelper.addView(categoryIV);
        if (showDivider) {
            View dividerView = new View(FunViewHelper.getContext());
            // Full width, 2dp high, pinned to the bottom of the tab.
            FrameLayout.LayoutParams dividerLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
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
