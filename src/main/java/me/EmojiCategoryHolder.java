/*
 * Builds an emoji category tab icon. The model's resource data serves as an index into two
 * parallel icon tables: the pressed set when selected, the normal set otherwise. The chosen
 * resource is decoded to a bitmap, placed in a new ImageView and added through FunViewHelper.
 */
package me;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.widget.ImageView;

import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.inputmethod.keyboard.ui.model.fun.FunCategoryModel;

import keyboard.TintColors;
import android.graphics.BitmapFactory;

public final class EmojiCategoryHolder extends FunCategoryHolder {
    public boolean tinted = false;
    public boolean selected = false;

    /**
     * Twenty entries, index-aligned with normalIcons; both tables must keep the same length and
     * order, because one index reads either of them.
     */
    public static final int[] pressedIcons = {
            R.drawable.h_emoji_recent_raw_pressed,
            R.drawable.h_emoji_people_raw_pressed,
            R.drawable.h_emoji_nature_raw_pressed,
            R.drawable.h_emoji_cake_raw_pressed,
            R.drawable.h_emoji_basketball_raw_pressed,
            R.drawable.h_emoji_places_raw_pressed,
            R.drawable.h_emoji_objects_raw_pressed,
            R.drawable.h_emoji_symbols_raw_pressed,
            R.drawable.h_emoji_flag_raw_pressed,
            R.drawable.h_emoji_people_raw_pressed,
            R.drawable.h_emoji_nature_raw_pressed,
            R.drawable.h_emoji_cake_raw_pressed,
            R.drawable.h_emoji_basketball_raw_pressed,
            R.drawable.h_emoji_places_raw_pressed,
            R.drawable.h_emoji_objects_raw_pressed,
            R.drawable.h_emoji_symbols_raw_pressed,
            R.drawable.h_emoji_flag_raw_pressed,
            R.drawable.h_emoji_emoticon_raw_pressed,
            R.drawable.h_emoji_font_raw_pressed,
            R.drawable.h_emoji_kika_custom_emoji_raw_pressed,
    };

    /**
     * Entry i is the unselected form of pressedIcons[i].
     */
    public static final int[] normalIcons = {
            R.drawable.h_emoji_recent_light_normal,
            R.drawable.h_emoji_people_light_normal,
            R.drawable.h_emoji_nature_light_normal,
            R.drawable.h_emoji_cake_light_normal,
            R.drawable.h_emoji_basketball_light_normal,
            R.drawable.h_emoji_places_light_normal,
            R.drawable.h_emoji_objects_light_normal,
            R.drawable.h_emoji_symbols_light_normal,
            R.drawable.h_emoji_flag_light_normal,
            R.drawable.h_emoji_people_light_normal,
            R.drawable.h_emoji_nature_light_normal,
            R.drawable.h_emoji_cake_light_normal,
            R.drawable.h_emoji_basketball_light_normal,
            R.drawable.h_emoji_places_light_normal,
            R.drawable.h_emoji_objects_light_normal,
            R.drawable.h_emoji_symbols_light_normal,
            R.drawable.h_emoji_flag_light_normal,
            R.drawable.h_emoji_emoticon_light_normal,
            R.drawable.h_emoji_font_light_normal,
            R.drawable.h_emoji_kika_custom_emoji_light_normal,
    };

    @Override
    public final void bindCategory(FunCategoryModel data) {
        Context context = FunViewHelper.getContext();
        // Resource data must be an Integer, or the cast throws ClassCastException; it is used as
        // an index from 0 to 19, and anything outside that range throws
        // ArrayIndexOutOfBoundsException.
        int resValue = (int) data.getResData();
        ImageView categoryIV = new ImageView(context);
        // Multiplies the icon by the shared tint color; an untinted holder shows the drawable's
        // own colors.
        if (tinted) {
            categoryIV.setColorFilter(TintColors.getTintColor(), PorterDuff.Mode.MULTIPLY);
        }
        // For index 3, selected picks pressedIcons[3] and unselected normalIcons[3].
        int resId = selected ? pressedIcons[resValue] : normalIcons[resValue];
        // Decoding can return null; the view is then still added, but left without an image.
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), resId);
        if (icon != null) {
            categoryIV.setImageBitmap(icon);
        }
        FunViewHelper.addView(categoryIV);
    }

    /**
     * Nothing is held between binds, so recycling has no work.
     */
    @Override
    public final void onRecycle() {

    }


}
