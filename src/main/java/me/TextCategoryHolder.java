/*
 * Builds a text category tab and manages its update marker. The tab shows the model's text in
 * bold, colored by the model or else by the theme. When update dots are on, the stored last-seen
 * time for the tag's key is compared with the model's update time. A tab drawn with a divider
 * records the newer time; a tab without one shows a red dot until that time is recorded.
 */
package me;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.inputmethod.keyboard.ui.model.fun.FunCategoryModel;

import app.keyboard.theme.ThemeManager;
import util.Prefs;
import util.TextUtils2;

public final class TextCategoryHolder extends FunCategoryHolder {
    /**
     * When false, no preference is read or written and no dot is drawn.
     */
    public boolean showUpdateDot;
    public boolean showDivider = false;

    public TextCategoryHolder() {
        this.showUpdateDot = false;
    }

    public TextCategoryHolder(boolean showUpdateDot) {
        this.showUpdateDot = true;
    }

    @Override
    public final void bindCategory(FunCategoryModel data) {

        // 12dp of start and end padding; top and bottom padding are kept as they are.
        int paddingStart = TextUtils2.dpToPx(FunViewHelper.getContext(), 12f);
        TextView categoryV = new TextView(FunViewHelper.getContext());
        categoryV.setText((String) data.getResData());
        categoryV.setTypeface(Typeface.DEFAULT_BOLD);
        categoryV.setPaddingRelative(paddingStart,
                categoryV.getPaddingTop(), paddingStart,
                categoryV.getPaddingBottom());
        // The model's color wins when set; the divider below uses the same rule, so text and bar
        // match.
        categoryV.setTextColor(data.getTextColor() != null ? data.getTextColor() : ThemeManager.instance.getColor("emojiBaseContainerColor"));
        categoryV.setGravity(Gravity.CENTER);
        FunViewHelper.addView(categoryV);

        // Stays 0 when dots are off; it is only compared when showUpdateDot is true.
        long pref_update_time = 0;
        if (showUpdateDot) {
            pref_update_time = Prefs.getLong(pref_key_wc_tag_update_time_ + data.getKey(), 0);
        }

        if (showDivider) {
            View dividerView = new View(FunViewHelper.getContext());
            FrameLayout.LayoutParams dividerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    TextUtils2.dpToPx(FunViewHelper.getContext(), 2f));
            dividerLayoutParams.gravity = Gravity.BOTTOM;
            dividerView.setLayoutParams(dividerLayoutParams);
            dividerView.setBackgroundColor(data.getTextColor() != null ? data.getTextColor() : ThemeManager.instance.getColor("emojiBaseContainerColor"));
            FunViewHelper.addView(dividerView);

            // the tag is shown as selected, so its update is marked as seen
            if (showUpdateDot && pref_update_time < data.getUpdateTime()) {
                Prefs.putLong(pref_key_wc_tag_update_time_ + data.getKey(), data.getUpdateTime());
            }
        } else {
            // Example: stored 0 and update time 500 show the dot; once a bind with the divider
            // stores 500, later binds compare 500 < 500 and show none.
            if (showUpdateDot && pref_update_time < data.getUpdateTime()) {
                ImageView dotV = new ImageView(FunViewHelper.getContext());
                FrameLayout.LayoutParams dotLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // Pinned to the top end corner, 5dp in from the right and 7dp down from the top.
                dotLayoutParams.gravity = Gravity.END | Gravity.TOP;
                dotLayoutParams.rightMargin = TextUtils2.dpToPx(FunViewHelper.getContext(), 5f);
                dotLayoutParams.topMargin = TextUtils2.dpToPx(FunViewHelper.getContext(), 7f);
                dotV.setLayoutParams(dotLayoutParams);
                dotV.setImageResource(R.drawable.red_dot);
                FunViewHelper.addView(dotV);
            }
        }


    }

    /**
     * Per-tag key prefix; the tag key is appended, so key "love" is stored under
     * pref_key_wc_tag_update_time_love.
     */
    private static final String pref_key_wc_tag_update_time_ = "pref_key_wc_tag_update_time_";


    @Override
    public final void onRecycle() {

    }
}
