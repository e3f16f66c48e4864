/*
 * A FrameLayout that reads a ratio from its attributes once and reshapes only the height measure
 * spec from it.
 */
package com.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bralerix.widget.RatioImageView;

/**
 * Frame whose height follows its width by the {@code ratio} attribute (height over width).
 */
public final class RatioFrameLayout extends FrameLayout {
    public float ratio;

    public RatioFrameLayout(Context context) {
        this(context, null);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ratio = RatioImageView.readRatio(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec passes through unchanged, and RatioImageView computes the height spec
        // from ratio and both incoming specs.
        super.onMeasure(widthMeasureSpec, RatioImageView.ratioHeightSpec(ratio, widthMeasureSpec, heightMeasureSpec));
    }
}
