/*
 * Clips an image button to the oval that fills its bounds, so a square button becomes a circle and
 * a non-square one an ellipse.
 */
package com.bralerix.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * Image button clipped to a circle.
 */
public final class CircleImageButton extends AppCompatImageButton {

    public CircleImageButton(Context context) {
        this(context, null);
    }

    public CircleImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Taken from the current width and height each time the outline is requested.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        // Without this the outline only shapes the shadow; with it the drawing is clipped too.
        setClipToOutline(true);
    }
}
