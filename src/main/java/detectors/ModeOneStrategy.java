/*
 * Ignores its context and holds no state, so the answer never depends on time, preferences or
 * earlier calls.
 */
package detectors;

import android.content.Context;

import detection.OpportunityStrategy;

/** Config "1": no interval, every check finds the opportunity. */
public final class ModeOneStrategy extends OpportunityStrategy {
    public ModeOneStrategy(Context context) {
    }

    @Override
    public boolean detect() {
        return true;
    }
}
