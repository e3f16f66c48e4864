/*
 * Animator update listener for showing the tip. Each animated int goes to the TipIndicator through
 * updateTip with true, then invalidate forces a redraw on every frame.
 */
package widget.tip;

import android.animation.ValueAnimator;

import com.bralerix.inputmethod.keyboard.ui.view.widget.TipIndicator;

public final class TipShowListener implements ValueAnimator.AnimatorUpdateListener {

    public final TipIndicator tipIndicator;

    public TipShowListener(TipIndicator indicator) {
        this.tipIndicator = indicator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        Object value = it.getAnimatedValue();
        // The animator must produce ints; unboxing a Float here throws ClassCastException.
        int px = (int) value;
        int offset = TipIndicator.offset;
        tipIndicator.updateTip(true, px);
        tipIndicator.invalidate();
    }
}
