/*
 * Card that keeps its height proportional to its width, reusing the attribute reading and spec
 * arithmetic of RatioImageView.
 */
package com.bralerix.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * Card whose height follows its width by the {@code ratio} attribute (height over width).
 */
public final class RatioCardView extends CardView {
    public float ratio;

    public RatioCardView(Context context) {
        this(context, null);
    }

    public RatioCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ratio = RatioImageView.readRatio(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a ratio of 0 or below, the height spec passes through unchanged and the card
        // measures as usual.
        super.onMeasure(widthMeasureSpec, RatioImageView.ratioHeightSpec(ratio, widthMeasureSpec, heightMeasureSpec));
    }
}
