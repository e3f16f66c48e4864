/*
 * reset removes any pending run of timeoutRunnable and posts it again after timeoutMillis, so only
 * the latest round's timer fires. shouldRefill holds back a loaded unit while any in-flight unit
 * has a strictly higher level.
 */
package strategy;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

import adunit.AdUnit;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Waits for the better units of a round: a loaded ad is reported at once only when no unit of a
 * higher level is still loading. firstTimeout runs once timeoutMillis after the round starts.
 */
public final class PriorityStrategy extends LoadStrategy {
    public final long timeoutMillis;
    public Function0<Unit> firstTimeout;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable timeoutRunnable = () -> {
        // firstTimeout is read when the timer fires, so it may be set after reset. If it is null,
        // the timeout does nothing.
        Function0<Unit> action = firstTimeout;
        if (action != null) {
            action.invoke();
        }
    };

    public PriorityStrategy(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public void reset() {
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, timeoutMillis);
    }

    @Override
    public boolean shouldRefill(AdUnit loaded, List<AdUnit> inFlight) {
        for (AdUnit unit : inFlight) {
            // For example, a loaded level-2 unit waits while a level-3 unit is in flight, but it
            // is reported when only levels 1 and 2 are in flight.
            if (unit.level > loaded.level) {
                return false;
            }
        }
        return true;
    }
}
