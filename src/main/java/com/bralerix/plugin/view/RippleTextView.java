/*
 * Wraps whatever background the layout gave it in a RippleDrawable, once, at construction.
 */
package com.bralerix.plugin.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text button that shows a ripple over its background when pressed.
 */
public final class RippleTextView extends AppCompatTextView {
    /**
     * An ARGB value: black at alpha 0x33, a light translucent shade.
     */
    public static final int RIPPLE_COLOR = 0x33000000;

    public RippleTextView(Context context) {
        this(context, null);
    }

    public RippleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Drawable background = getBackground();
        // With a background, that background is the content layer and bounds the ripple. With
        // none, the white mask bounds the ripple to the view, and as a mask it is never drawn
        // itself.
        setBackground(new RippleDrawable(ColorStateList.valueOf(RIPPLE_COLOR), background,
                background == null ? new ColorDrawable(Color.WHITE) : null));
    }
}
