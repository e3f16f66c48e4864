/*
 * Tracks a view animation on the shared BottomLayoutBehavior: isAnimating is true from start until
 * end or cancel, and a finished run also hides the view while keeping its layout space.
 */
package app.ui.settings;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

import com.bralerix.ui.fragment.BottomLayoutBehavior;

public final class BottomBehaviorAnimListener implements ViewPropertyAnimatorListener {
    public final BottomLayoutBehavior behavior;

    public BottomBehaviorAnimListener(BottomLayoutBehavior bottomlayoutbehavior) {
        behavior = bottomlayoutbehavior;
    }

    @Override
    public final void onAnimationCancel(View view) {
        // Cancel clears the flag but leaves visibility unchanged, unlike end.
        behavior.isAnimating = false;
    }

    @Override
    public final void onAnimationEnd(View view) {
        behavior.isAnimating = false;
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationStart(View view) {
        behavior.isAnimating = true;
    }
}
