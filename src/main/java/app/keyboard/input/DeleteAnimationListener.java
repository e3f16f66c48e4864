/*
 * Copies each frame of the long-press delete animator into a pointer tracker, so the animated
 * integer becomes that tracker's current repeat delay.
 */
package app.keyboard.input;

import android.animation.ValueAnimator;

import app.keyboard.PointerTracker;

public final class DeleteAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final PointerTracker keyboard;

    public DeleteAnimationListener(PointerTracker keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        keyboard.pendingDeleteCount = (int) animation.getAnimatedValue();
    }
}
