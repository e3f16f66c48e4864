/*
 * Mutable touch fields for one screen, plus a static helper that builds a single-pointer event and
 * hands it straight to a PointerTracker.
 */
package app.nav;

import android.view.MotionEvent;

import app.keyboard.PointerTracker;

/**
 * Touch state for screens without distinct multitouch: the pointer count before this event, the
 * last point of the main tracker and the key it was on.
 */
public final class MultiTouchState {
    /** One finger before any touch, so the first down goes straight to the main tracker. */
    public int oldPointerCount = 1;
    public Object lastCoords = new int[2];
    public Object oldKey;

    public MultiTouchState(int type) {
    }

    /** Feeds the main tracker a one-pointer event at the given point. */
    public static void injectMotionEvent(int action, float x, float y, long downTime, long eventTime,
                                         PointerTracker tracker) {
        // The event is created with meta state 0, and the caller's downTime and eventTime pass
        // through unchanged.
        MotionEvent event = MotionEvent.obtain(downTime, eventTime, action, x, y, 0);
        try {
            tracker.processMotionEvent(event);
        } finally {
            // Recycling in finally returns the pooled event even if the tracker throws, so the
            // tracker must not keep the event after processMotionEvent returns.
            event.recycle();
        }
    }
}
