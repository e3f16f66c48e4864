/*
 * A behavior with no overrides that can be attached from XML through its (Context, AttributeSet)
 * constructor; its only state is the isAnimating flag.
 */
package com.bralerix.ui.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Coordinator behavior of a bottom layout; isAnimating is true while its hide animation runs
 * (BottomBehaviorAnimListener sets and clears it).
 */
public final class BottomLayoutBehavior extends CoordinatorLayout.Behavior<View> {
    public boolean isAnimating;

    public BottomLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
