/*
 * The posted action is chosen by kind, and only kind 9 does anything. Any other kind returns
 * without effect.
 */
package runnables;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Merged posted runnables; kind picks the action. Kind 9 opens a laid-out bottom sheet dialog to
 * its full content height.
 */
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final View view;
    public final int kind;

    public DispatchRunnable(Object target, View view, int kind) {
        this.target = target;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 9:
                // Only a View parent can carry a bottom sheet behavior. BottomSheetBehavior.from
                // throws IllegalArgumentException when that parent has none, and the catch ignores
                // it.
                if (view.getParent() instanceof View) {
                    try {
                        // Setting the peek height to the view's laid-out height makes the
                        // collapsed sheet show all of it. For example, a 600 px view peeks 600 px.
                        BottomSheetBehavior.from((View) view.getParent()).setPeekHeight(view.getHeight());
                    } catch (IllegalArgumentException e) {
                        // The parent is not a bottom sheet.
                    }
                }
                return;
        }
    }
}
