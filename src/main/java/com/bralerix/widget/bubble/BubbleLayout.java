/*
 * A FrameLayout with no behaviour of its own, built from code or inflated from XML through the two
 * constructors.
 */
package com.bralerix.widget.bubble;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container that bubble tips are shown in.
 */
public final class BubbleLayout extends FrameLayout {

    public BubbleLayout(Context context) {
        super(context);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
