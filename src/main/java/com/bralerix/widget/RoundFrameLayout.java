/*
 * Rounds a frame's corners through its outline. The radius is read once from roundRadius when the
 * view is built, and the outline provider gives a rounded rectangle over the full bounds at that
 * radius. Clipping to the outline cuts the children as well as the frame's own background.
 */
package com.bralerix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import com.ikeyboard.theme.pink.roses.R;

/**
 * Frame that clips itself and its children to rounded corners ({@code roundRadius}, 8 dp unless
 * set).
 */
public final class RoundFrameLayout extends FrameLayout {
    public float radius;

    public RoundFrameLayout(Context context) {
        this(context, null);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundFrameLayout);
        // getDimension returns pixels; the fallback is 8 dp converted, which is 16 px at density
        // 2.
        radius = array.getDimension(R.styleable.RoundFrameLayout_roundRadius,
                8f * context.getResources().getDisplayMetrics().density);
        array.recycle();
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Bounds are read at each outline request, so the rounding follows the view's
                // current size.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
