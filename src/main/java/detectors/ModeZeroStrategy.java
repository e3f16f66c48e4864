/*
 * Ignores its context and holds no state; detect is a constant, so reset and release never change
 * its answer.
 */
package detectors;

import android.content.Context;

import detection.OpportunityStrategy;

/** Config "0": the opportunity is switched off and never detected. */
public final class ModeZeroStrategy extends OpportunityStrategy {
    public ModeZeroStrategy(Context context) {
    }

    @Override
    public boolean detect() {
        return false;
    }
}
