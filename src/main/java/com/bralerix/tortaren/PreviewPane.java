/*
 * Holds the editor's two preview views and the theme they reflect. The activity pushes a decoded
 * picture in with showBackground and tints it with setBrightness. It calls refresh after the theme
 * changes, so that a solid colour or the key opacity reaches the views.
 */
package com.bralerix.tortaren;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralerix.model.CustomTheme2;

/**
 * The DIY editor's live preview: the keyboard background picture under a row of sample keys.
 */
public final class PreviewPane {
    public final ImageView background;
    public final TextView keys;
    public final CustomTheme2 theme;
    /**
     * The last picture passed to showBackground; a solid colour set through refresh clears the
     * view but leaves this field as it was.
     */
    public Bitmap shownBackground;

    public PreviewPane(ImageView background, TextView keys, CustomTheme2 theme) {
        this.background = background;
        this.keys = keys;
        this.theme = theme;
    }

    public void showBackground(Bitmap bitmap) {
        shownBackground = bitmap;
        background.setImageBitmap(bitmap);
    }

    /** Brightness -100..100 shifts every channel by up to 255. */
    public void setBrightness(int brightness) {
        // Maps -100..100 onto -255..255 in the matrix's offset column, so 40 adds 102 to red,
        // green and blue and leaves alpha alone. Each call replaces the earlier filter rather than
        // stacking on it.
        float shift = brightness * 2.55f;
        background.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                1, 0, 0, 0, shift, 0, 1, 0, 0, shift, 0, 0, 1, 0, shift, 0, 0, 0, 1, 0})));
    }

    public void setKeyBackgroundColor(int color) {
        keys.setBackgroundColor(color);
    }

    public void refresh() {
        // Any value other than -1 removes the picture and paints that colour behind the view; -1
        // keeps the picture.
        if (theme.backgroundColor != -1) {
            background.setImageDrawable(null);
            background.setBackgroundColor(theme.backgroundColor);
        }
        // The opacity is read as a transparency percentage: 0 leaves the keys fully visible, 30
        // gives alpha 0.7 and 100 hides them.
        keys.setAlpha(1f - theme.keyBorderOpacity / 100f);
    }
}
