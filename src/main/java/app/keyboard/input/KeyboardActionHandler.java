/*
 * Drives timed key behaviour through one main-thread Handler. Repeat messages re-deliver a held
 * key and reschedule themselves. Long-press messages dispatch sub-key, -10, space, swipe-direction
 * and clipboard actions. A periodic check appends points to a tracker's gesture trail. onAttach
 * reads the delays from styled attributes and registers with EventBus; onDetach drops all queued
 * messages and unregisters.
 */
package app.keyboard.input;

import android.animation.ValueAnimator;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;

import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;

import app.tracking.WordSuggester;
import util.TextUtils2;
import app.keyboard.ActionListener;
import app.keyboard.Key;
import app.keyboard.PointerTracker;
import app.keyboard.SwipeState;
import app.state.InputState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.ClipboardEvent;

import app.controller.ViewController;

/**
 * Schedules long-press, key-repeat and gesture-trail timer messages for the keyboard view.
 */
public final class KeyboardActionHandler extends ViewController
        implements PointerTracker.Listener {

    /**
     * Message codes handled in handleMessage; the messages scheduled here carry the PointerTracker
     * in obj.
     */
    private static final int MSG_PRESS = 0;
    private static final int MSG_REPEAT = 1;
    private static final int MSG_LONG_PRESS = 2;
    private static final int MSG_RESET_LONG_PRESS_DELAY_CHECK = 4;

    public KeyboardView keyboardView;
    public int initialDelay;
    /**
     * repeatDelay also paces scheduleRepeatCheck, and a value of 0 or less disables that check.
     */
    public int repeatDelay;
    /**
     * This is non-null only while an accelerating delete repeat runs; cancelPendingActions cancels
     * and clears it, so the next hold builds a fresh animator.
     */
    public ValueAnimator deleteAnimator;

    /**
     * Handler for actions
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PointerTracker tracker = (PointerTracker) msg.obj;

            switch (msg.what) {
                case MSG_PRESS:
                    // MSG_PRESS clears the keyboard's processing flag; hasPendingTouch reports
                    // whether one is queued.
                    keyboardView.getKeyboard().isProcessing = false;
                    break;
                case MSG_REPEAT:
                    // arg1 and arg2 carry the key code and repeat count set by
                    // scheduleDelayedAction.
                    int repeatCode = msg.arg1;
                    int repeatCount = msg.arg2;
                    Key repeatKey = tracker.key;

                    // Verify that the key is still the same before executing
                    if (repeatKey != null && repeatKey.code == repeatCode
                            && tracker.listener != null) {

                        // Remember the repeating code and count this repeat
                        tracker.pendingCode = repeatCode;
                        tracker.isRepeating = false;
                        int newCount = repeatCount + 1;

                        // In mode 10, the first repeat starts an animator that runs the delay from
                        // repeatDelay - 10 down to 10 ms over 3 seconds with accelerating easing.
                        // With repeatDelay 50, for example, the delay starts at 40 and ends at 10.
                        if (InputState.mode == 10) {
                            int delay = PointerTracker.sParams.repeatDelay;
                            int deleteCount = delay - 10;
                            // The cast relies on the tracker's listener being a
                            // KeyboardActionHandler.
                            KeyboardActionHandler listener = (KeyboardActionHandler) tracker.listener;

                            if (listener.deleteAnimator == null) {
                                app.analytics.EventLogger.logEvent("keyboard", "long_press_delete", "page", null);
                                listener.deleteAnimator = ValueAnimator.ofInt(deleteCount, 10);
                                listener.deleteAnimator.setInterpolator(new AccelerateInterpolator());
                                listener.deleteAnimator.addUpdateListener(new DeleteAnimationListener(tracker));
                                listener.deleteAnimator.setDuration(3_000);
                                listener.deleteAnimator.start();
                                tracker.pendingDeleteCount = deleteCount;
                            }
                        }

                        // A pendingDeleteCount of 0 falls back to the fixed repeat delay;
                        // otherwise the animated value sets the pace.
                        int delay = tracker.pendingDeleteCount == 0 ? PointerTracker.sParams.repeatDelay : tracker.pendingDeleteCount;

                        // Schedule next repeat with incremented count
                        ((KeyboardActionHandler) tracker.listener).scheduleDelayedAction(tracker, newCount, delay);

                        // Deliver the repeated key
                        tracker.notifyKeyOperation(repeatKey, repeatCount);
                        // The next repeat is already queued with count + 1 before this one is
                        // delivered with its old count, so the chain continues at the chosen
                        // delay.
                        tracker.notifyKeyEvent(repeatKey, repeatCode, tracker.lastX, tracker.lastY, SystemClock.uptimeMillis(), true);
                    } else {
                        // Key changed or no listener: stop the repeat chain
                        tracker.pendingCode = -1;
                    }
                    break;
                case MSG_RESET_LONG_PRESS_DELAY_CHECK: {
                    long currentTime = SystemClock.uptimeMillis();
                    // The elapsed time since PointerTracker.sStartTime, cast to int, stamps the
                    // appended trail point.
                    int timeDiff = (int) (currentTime - PointerTracker.sStartTime);
                    int lastPointIndex = tracker.gestureTrail.points.size - 1;
                    // With an empty trail nothing is appended, but the time is still updated and
                    // the check rescheduled.
                    if (lastPointIndex >= 0) {
                        int lastX = tracker.gestureTrail.xTrack.valueAt(lastPointIndex);
                        int lastY = tracker.gestureTrail.yTrack.valueAt(lastPointIndex);
                        // The last recorded coordinates are added again under the current time.
                        tracker.gestureTrail.addPoint(lastX, lastY, timeDiff);
                        tracker.gestureTrail.updateLast(lastX, lastY, timeDiff);
                    }
                    tracker.updateTime(currentTime);
                    // The check reschedules itself every repeatDelay ms until it is removed, for
                    // example by onDetach.
                    scheduleRepeatCheck(tracker);
                }
                break;
                case MSG_LONG_PRESS:
                    KeyboardActionHandler listener = KeyboardActionHandler.this;
                    Key key = tracker.key;

                    if (key != null) {
                        int code = key.code;
                        ActionListener actionListener = listener.keyboardView.getActionListener();
                        // Flag bit 0x10000000 marks a key with sub-keys, and a long press then
                        // delivers the first sub-key's code.
                        final boolean hasMoreKeys = (key.flags & 0x10000000) != 0;
                        if (hasMoreKeys) {

                            final int primaryCode = key.subKeys[0].code;

                            // The tracker is cleared and released to the pool before the press,
                            // release and handle callbacks deliver the code.
                            tracker.clearTracking();
                            tracker.clearRepeat();
                            tracker.applyKey(tracker.key);
                            PointerTracker.sPool.release(tracker);

                            actionListener.onPressKey(primaryCode, key, 0, true);
                            actionListener.onReleaseKey(primaryCode, -1, -1, false);
                            actionListener.onHandleKey(primaryCode, false);
                        } else {
                            // A long press of code -10 is delivered as code -6 through the same
                            // clear, release and dispatch steps.
                            if (code == -10) {
                                tracker.clearTracking();
                                tracker.clearRepeat();
                                tracker.applyKey(tracker.key);
                                PointerTracker.sPool.release(tracker);
                                actionListener.onPressKey(-6, key, 0, true);
                                actionListener.onReleaseKey(-6, -1, -1, false);
                                actionListener.onHandleKey(-6, false);
                            }
                            // These checks are not exclusive: code -10 and code 32 also reach the
                            // type-9 post below.
                            if (code == 32) {
                                WordSuggester.getInstance().resetKoreanLanguage();
                                TextUtils2.shouldShowMicKey();
                            }
                            // Codes -21 to -24 post type-12 events carrying a direction, which
                            // KeyboardTouchHandler uses to reset its SwipeState.
                            if (code == -21) {
                                EventBus.getDefault().post(new ClipboardEvent(12, SwipeState.Direction.top));
                            } else if (code == -22) {
                                EventBus.getDefault().post(new ClipboardEvent(12, SwipeState.Direction.bottom));
                            } else if (code == -23) {
                                EventBus.getDefault().post(new ClipboardEvent(12, SwipeState.Direction.left));
                            } else if (code == -24) {
                                EventBus.getDefault().post(new ClipboardEvent(12, SwipeState.Direction.right));
                            }

                            // A type-9 event is posted for every long-pressed key without
                            // sub-keys, except the comma key while ClipboardController reports
                            // floating.
                            if (!",".equals(key.label) || !xc.ClipboardController.getInstance().floating) {
                                // Create event and post to the event bus
                                ClipboardEvent event = new ClipboardEvent(9, tracker);
                                EventBus.getDefault().post(event);
                            }
                        }
                    }

                    break;
            }
        }
    };

    /**
     * Schedules the next repeat message for a key
     */
    public final void scheduleDelayedAction(PointerTracker tracker, int repeatCount, int delay) {
        final Key key = tracker.key;
        // Without a current key nothing is queued, which ends the repeat chain.
        if (key == null) return;

        if (delay == 0) {
            // A zero delay disables repeating
            return;
        }

        // For repeat messages
        final Message msg = handler.obtainMessage(MSG_REPEAT, key.code, repeatCount, tracker);
        // Queued repeats are not deduplicated here; cancelRepeatMessages and cancelPendingActions
        // remove them.
        handler.sendMessageDelayed(msg, delay);

    }

    @Override
    public final void onAttach(Object control) {
        this.keyboardView = (KeyboardView) view;

        // onAttach expects control to be the view's AttributeSet.
        AttributeSet attrs = (AttributeSet) control;
        TypedArray mainKeyboardViewAttr = view.getContext().obtainStyledAttributes(attrs,
                com.bralerix.plugin.R.styleable.m, R.attr.mainKeyboardViewStyle, R.style.MainKeyboardView);

        // Styleable indices 34 and 19 are read with 0 as the fallback.
        initialDelay = mainKeyboardViewAttr.getInt(34, 0);
        repeatDelay = mainKeyboardViewAttr.getInt(19, 0);

        // The TypedArray must not be read after it is recycled.
        mainKeyboardViewAttr.recycle();

        // Registration lets onMessageEvent receive type-8 events, which KeyboardTouchHandler posts
        // when more than one pointer is down.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDetach() {
        // A null token removes every queued message and callback, so no repeat or trail check
        // fires after detach.
        handler.removeCallbacksAndMessages(null); // Clears all message types
        EventBus.getDefault().unregister(this);
    }

    /**
     * Cancels all pending delayed actions (long press, repeat) and the delete animation
     */
    public final void cancelPendingActions() {
        if (deleteAnimator != null) {
            deleteAnimator.cancel();
            deleteAnimator = null;
        }
        // Press and trail-check messages stay queued.
        handler.removeMessages(MSG_LONG_PRESS);
        handler.removeMessages(MSG_REPEAT);
    }

    /**
     * Cancels only repeat messages
     */
    public final void cancelRepeatMessages() {
        handler.removeMessages(MSG_REPEAT);
    }

    /**
     * Checks if a press reset message is pending
     */
    public final boolean hasPendingTouch() {
        return handler.hasMessages(MSG_PRESS);
    }

    public final void scheduleRepeatCheck(PointerTracker tracker) {
        if (repeatDelay <= 0) {
            return;
        }
        // Removing any earlier check for this tracker keeps at most one pending check per tracker.
        handler.removeMessages(MSG_RESET_LONG_PRESS_DELAY_CHECK, tracker);
        final Message message = handler.obtainMessage(MSG_RESET_LONG_PRESS_DELAY_CHECK, tracker);
        handler.sendMessageDelayed(message, repeatDelay);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ClipboardEvent event) {
        switch (event.type) {
            case 8:
                // A type-8 event cancels any queued long press.
                handler.removeMessages(MSG_LONG_PRESS);
                break;
        }
    }
}
