/*
 * Image view that replaces its height spec with an exact one derived from the width spec.
 * readRatio and ratioHeightSpec are static so that RatioCardView uses the same attribute and
 * arithmetic.
 */
package com.bralerix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.ikeyboard.theme.pink.roses.R;

/**
 * Image view whose height follows its width by the {@code ratio} attribute (height over width).
 */
public final class RatioImageView extends AppCompatImageView {
    public float ratio;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ratio = readRatio(context, attrs);
    }

    public static float readRatio(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RatioView);
        // An absent attribute reads as 0, which ratioHeightSpec treats as no ratio.
        float ratio = array.getFloat(R.styleable.RatioView_ratio, 0f);
        // Returns the TypedArray to the pool once the value is read.
        array.recycle();
        return ratio;
    }

    /**
     * The measure spec of a height that is the given width times the ratio, or heightSpec when
     * there is no ratio.
     */
    public static int ratioHeightSpec(float ratio, int widthSpec, int heightSpec) {
        if (ratio <= 0f) {
            return heightSpec;
        }
        // Uses the size carried by the width spec rather than a measured width. A 400-pixel width
        // with ratio 1.5 gives exactly 600 pixels, rounded to the nearest pixel.
        int width = View.MeasureSpec.getSize(widthSpec);
        return View.MeasureSpec.makeMeasureSpec(Math.round(width * ratio), View.MeasureSpec.EXACTLY);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, ratioHeightSpec(ratio, widthMeasureSpec, heightMeasureSpec));
    }
}
