/*
 * Animator update listener for hiding the tip. Each animated int goes to the TipIndicator through
 * updateTip with false, then invalidate forces a redraw on every frame.
 */
package widget.tip;

import android.animation.ValueAnimator;

import com.bralerix.inputmethod.keyboard.ui.view.widget.TipIndicator;

public final class TipHideListener implements ValueAnimator.AnimatorUpdateListener {

    public final TipIndicator tipIndicator;

    public TipHideListener(TipIndicator indicator) {
        this.tipIndicator = indicator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator va) {
        Object value = va.getAnimatedValue();
        // The animator must produce ints; unboxing a Float here throws ClassCastException.
        int value2 = (int) value;
        int offset = TipIndicator.offset;
        tipIndicator.updateTip(false, value2);
        tipIndicator.invalidate();
    }
}
