/*
 * Tracks one pointer id through its motion events. A press marks the key under it and starts
 * either delete repeating or a long-press timer, and a slide moves the press to the new key. A
 * lift types only when the press was not cancelled, not consumed by a long press and not already
 * typing by repeat. Typing goes out through the ActionListener, repeats through the Listener and
 * long presses through the timer handler. The pool and start time are static, so all trackers
 * share them.
 */
package app.keyboard;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import app.messaging.InputSettings;
import app.state.InputState;
import app.ui.settings.LongPressTimeoutCallback;

import java.util.ArrayList;

import service.ServiceLocator;
import service.ServiceType;

/**
 * Follows one finger over the key view: presses the key under it, types it on release, repeats
 * delete while held and asks for a long press through the timer handler.
 */
public final class PointerTracker {
    /** Message "what" of a long press on the timer handler (KeyboardActionHandler). */
    public static final int MSG_LONG_PRESS = 2;

    public static final Params sParams = new Params();
    public static final Pool sPool = new Pool();
    /**
     * Static, so each new press of any finger resets the zero point for every trail's times.
     */
    public static long sStartTime;
    public static boolean sDetectorFlag;

    public final int pointerId;
    public Key key;
    public Listener listener;
    public ActionListener actionListener;
    public Handler timerHandler;
    public KeyDetector keyDetector;
    public View keyView;
    public final GestureTrail gestureTrail = new GestureTrail();
    public int pendingCode = -1;
    public int pendingDeleteCount;
    public boolean isRepeating;
    public boolean trackingDisabled;
    public int lastX;
    public int lastY;
    public long lastTime;

    /** The timers the tracker hands its key to: repeat and the gesture tick. */
    public interface Listener {
        void scheduleDelayedAction(PointerTracker tracker, int repeatCount, int delay);

        void cancelPendingActions();

        void cancelRepeatMessages();

        boolean hasPendingTouch();

        void scheduleRepeatCheck(PointerTracker tracker);
    }

    public static final class Params {
        /**
         * Delay handed to scheduleDelayedAction before delete first repeats.
         */
        public int repeatStartDelay = 400;
        public int repeatDelay = 50;
    }

    /** The trackers whose finger is down; a released one types nothing when it lifts. */
    public static final class Pool {
        public final ArrayList<PointerTracker> active = new ArrayList<>();

        public void add(PointerTracker tracker) {
            // A tracker is listed once even if it gets two downs.
            if (!active.contains(tracker)) {
                active.add(tracker);
            }
        }

        public void release(PointerTracker tracker) {
            active.remove(tracker);
        }
    }

    public PointerTracker(int pointerId) {
        this.pointerId = pointerId;
    }

    public void processMotionEvent(MotionEvent event) {
        // Falls back to the action index when this pointer is not in the event.
        int index = event.findPointerIndex(pointerId);
        if (index < 0) {
            index = event.getActionIndex();
        }
        int x = (int) event.getX(index);
        int y = (int) event.getY(index);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger's down arrives as ACTION_POINTER_DOWN and is handled like the
                // first.
                onDown(x, y, event.getEventTime());
                break;
            case MotionEvent.ACTION_MOVE:
                onMove(x, y, event.getEventTime());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                onUp(x, y, event.getEventTime(), false);
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel lifts the finger without typing.
                onUp(x, y, event.getEventTime(), true);
                break;
            default:
                break;
        }
    }

    public void onDown(int x, int y, long time) {
        lastX = x;
        lastY = y;
        sStartTime = time;
        gestureTrail.reset();
        // The first point has time 0, and later points hold the time since this press.
        gestureTrail.addPoint(x, y, 0);
        trackingDisabled = false;
        pendingDeleteCount = 0;
        // Joined before setKey, so its single-pointer check counts this finger.
        sPool.add(this);
        setKey(keyDetector == null ? null : keyDetector.detectHitKey(x, y, false), time);
    }

    public void onMove(int x, int y, long time) {
        lastX = x;
        lastY = y;
        gestureTrail.addPoint(x, y, (int) (time - sStartTime));
        // The trail keeps growing after a long press or without a detector; only key changes stop.
        if (trackingDisabled || keyDetector == null) {
            return;
        }
        Key current = keyDetector.detectHitKey(x, y, false);
        // A held delete keeps its key even if the finger slides off it.
        if (current != key && !isRepeating) {
            // The finger slid to another key: the old one is let go without typing.
            clearRepeat();
            applyKey(key);
            // current is null off the keys, and then the lift types nothing.
            setKey(current, time);
        }
    }

    public void onUp(int x, int y, long time, boolean cancel) {
        lastX = x;
        lastY = y;
        Key upKey = key;
        // Worked out before clearRepeat and release, which reset isRepeating and remove this
        // tracker from the pool. Delete is never typed on lift, because it typed on press.
        boolean typed = !cancel && !trackingDisabled && sPool.active.contains(this) && !isRepeating;
        clearRepeat();
        sPool.release(this);
        if (upKey != null) {
            if (typed) {
                notifyKeyEvent(upKey, upKey.code, x, y, time, false);
            }
            // Release is reported even for a cancel, but not after a long press.
            if (actionListener != null && !trackingDisabled) {
                actionListener.onReleaseKey(upKey.code, x, y, false);
            }
            applyKey(upKey);
        }
        key = null;
        // Any lift ends delete mode.
        InputState.mode = InputState.MODE_NONE;
    }

    private void setKey(Key newKey, long time) {
        key = newKey;
        if (newKey == null) {
            return;
        }
        newKey.pressed = true;
        if (keyView != null) {
            keyView.invalidate();
        }
        if (actionListener != null) {
            // Single pointer means no other finger is down.
            actionListener.onPressKey(newKey.code, newKey, 0, sPool.active.size() <= 1);
        }
        if (newKey.code == Keyboard.CODE_DELETE) {
            // Delete types at once and then repeats, faster the longer it is held.
            InputState.mode = InputState.MODE_DELETE;
            notifyKeyEvent(newKey, newKey.code, lastX, lastY, time, false);
            isRepeating = true;
            if (listener != null) {
                // The first repeat is number 1, after repeatStartDelay.
                listener.scheduleDelayedAction(this, 1, sParams.repeatStartDelay);
            }
        } else if (timerHandler != null) {
            // The long-press delay set in the keyboard settings.
            int delay = ((InputSettings) ServiceLocator.get(ServiceType.SERVICE_SETTING)).preferences
                    .getInt(LongPressTimeoutCallback.PREF_KEY, LongPressTimeoutCallback.DEFAULT_TIMEOUT);
            // The message carries this tracker, so the removal in clearRepeat touches only its own
            // long press. Delete never starts a long press.
            timerHandler.sendMessageDelayed(timerHandler.obtainMessage(MSG_LONG_PRESS, this), delay);
        }
    }

    public void getLastCoordinates(int[] out) {
        out[0] = lastX;
        out[1] = lastY;
    }

    /** Shows a key as let go. */
    public void applyKey(Key released) {
        if (released != null) {
            released.pressed = false;
            if (keyView != null) {
                keyView.invalidate();
            }
        }
    }

    public void clearRepeat() {
        if (listener != null) {
            // Stops repeat and gesture timers through the listener.
            listener.cancelPendingActions();
        }
        if (timerHandler != null) {
            timerHandler.removeMessages(MSG_LONG_PRESS, this);
        }
        isRepeating = false;
        pendingDeleteCount = 0;
    }

    /** After a long press has acted, the lifting finger types nothing more. */
    public void clearTracking() {
        trackingDisabled = true;
    }

    public void notifyKeyEvent(Key eventKey, int code, int x, int y, long time, boolean isRepeat) {
        // Records the time of the last typed code before forwarding it.
        lastTime = time;
        if (actionListener != null) {
            actionListener.onHandleKey(code, isRepeat);
        }
    }

    /** Each repeat presses the key again, for its sound and feedback. */
    public void notifyKeyOperation(Key eventKey, int repeatCount) {
        // Marking the tracker as repeating keeps the key fixed on slides and stops the lift from
        // typing again.
        isRepeating = true;
        if (actionListener != null) {
            actionListener.onPressKey(eventKey.code, eventKey, repeatCount, true);
        }
    }

    public void updateTime(long time) {
        lastTime = time;
    }
}
