/*
 * Installs a touch listener on the keyboard view and routes each MotionEvent. A down while a popup
 * shows closes the popup. On panels without distinct multi-touch, events are rewritten into
 * single-pointer events for the main tracker. Otherwise events go to the language board when it is
 * in use, or to the pointer tracker for the event's pointer id. The shared SwipeState is reset on
 * up and cancel, and on type-12 EventBus events.
 */
package app.keyboard.input;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;

import app.nav.MultiTouchState;
import app.popup.PopupManager;
import app.board.language.LanguageBoard;
import app.keyboard.Key;
import app.keyboard.PointerTracker;
import app.keyboard.KeyDetector;
import app.keyboard.SwipeState;
import board.BoardType;
import floating.FloatSettings;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.ClipboardEvent;

import app.controller.ViewController;

/**
 * Routes keyboard touch input to popups, the language board and pointer trackers.
 */
public final class KeyboardTouchHandler extends ViewController {

    public KeyboardView keyboardView;
    public MultiTouchState multiTouch;
    /**
     * This is reset at the end of each gesture and by type-12 events carrying a direction.
     */
    public SwipeState swipeState = new SwipeState();

    //key view touch listener
    public View.OnTouchListener touchListener = new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent me) {
                // A down while a popup is showing is consumed to close it if PopupManager has a
                // current popup; with no current popup, the touch falls through to normal
                // handling.
                if (PopupManager.getInstance().isShowing() && me.getAction() == MotionEvent.ACTION_DOWN) {
                    boolean dismissing = false;
                    if (PopupManager.getInstance().current != null) {
                        PopupManager.getInstance().current.onDetach();
                    }
                    if (PopupManager.getInstance().current != null) {
                        PopupManager.getInstance().current.onDestroy();
                        dismissing = true;
                    }
                    if (dismissing) {
                        PopupManager.getInstance().dismissCurrent();
                        return true;
                    }
                }
                // multiTouch is set only when the device lacks distinct multi-touch, and in that
                // mode every event is consumed in this branch.
                if (multiTouch != null) {
                    if (me.getPointerCount() > 1) {
                        // Type 8 makes KeyboardActionHandler drop a pending long press.
                        EventBus.getDefault().post(new ClipboardEvent(8, null));
                    }
                    // Non-distinct panels: turn pointer count changes into single-pointer events
                    MultiTouchState state = KeyboardTouchHandler.this.multiTouch;
                    int pointerCount = me.getPointerCount();
                    int oldPointerCount = state.oldPointerCount;
                    state.oldPointerCount = pointerCount;
                    // Only changes involving at most one pointer before or after are handled; 2 to
                    // 3 pointers, for example, is consumed without action.
                    if (pointerCount <= 1 || oldPointerCount <= 1) {
                        PointerTracker mainTracker = null;
                        KeyboardView mainKeyboardView = FloatSettings.getKeyboardView();
                        if (mainKeyboardView != null) {
                            // Rewritten events go to the tracker for pointer id 0 of the keyboard
                            // view returned by FloatSettings.
                            mainTracker = mainKeyboardView.getPointerTracker(0);
                        }
                        if (mainTracker != null) {
                            int action = me.getActionMasked();
                            int index = me.getActionIndex();
                            long eventTime = me.getEventTime();
                            long downTime = me.getDownTime();
                            float x;
                            float y;
                            // For 1 to 1, events for the main tracker's own pointer pass through
                            // unchanged; another pointer id is replayed at its coordinates with
                            // the original action.
                            if (oldPointerCount == 1 && pointerCount == 1) {
                                if (me.getPointerId(index) == mainTracker.pointerId) {
                                    mainTracker.processMotionEvent(me);
                                    return true;
                                }
                                x = me.getX(index);
                                y = me.getY(index);
                            } else {
                                // For 1 to 2, the key under the main tracker's last position is
                                // stored in oldKey and an up is injected at that position.
                                if (oldPointerCount == 1 && pointerCount == 2) {
                                    mainTracker.getLastCoordinates((int[]) state.lastCoords);
                                    int[] coords = (int[]) state.lastCoords;
                                    int lastX = coords[0];
                                    int lastY = coords[1];
                                    KeyDetector detector = mainTracker.keyDetector;
                                    boolean detectorFlag = PointerTracker.sDetectorFlag;
                                    state.oldKey = detector.detectHitKey(lastX, lastY, false);
                                    x = lastX;
                                    y = lastY;
                                } else {
                                    // Any other change, such as 0 to 2, is logged and ignored.
                                    if (oldPointerCount != 2 || pointerCount != 1) {
                                        Log.w("NonDistinctMultitouch",
                                                "Unknown touch panel behavior: pointer count is " +
                                                pointerCount + " (previously " + oldPointerCount + ")");
                                        return true;
                                    }
                                    // For 2 to 1, nothing is sent if the action pointer is over
                                    // oldKey. Otherwise a down is injected there, followed by an
                                    // up when the event itself is an up.
                                    int upX = (int) me.getX(index);
                                    int upY = (int) me.getY(index);
                                    KeyDetector detector = mainTracker.keyDetector;
                                    boolean detectorFlag = PointerTracker.sDetectorFlag;
                                    Key key = detector.detectHitKey(upX, upY, false);
                                    if ((Key) state.oldKey == key) {
                                        return true;
                                    }
                                    x = upX;
                                    y = upY;
                                    MultiTouchState.injectMotionEvent(MotionEvent.ACTION_DOWN, x, y, downTime, eventTime, mainTracker);
                                    if (action != MotionEvent.ACTION_UP) {
                                        return true;
                                    }
                                }
                                action = MotionEvent.ACTION_UP;
                            }
                            MultiTouchState.injectMotionEvent(action, x, y, downTime, eventTime, mainTracker);
                        }
                    }
                    return true;
                }

                final int action = me.getActionMasked();
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    // Swipe state is cleared before the ending event is routed.
                    KeyboardTouchHandler.this.swipeState.reset(null);
                }
                // While the language board is in use, events bypass the pointer trackers entirely.
                if (FloatSettings.isUsingBoardLanguage()) {
                    final LanguageBoard board = (LanguageBoard) (FloatSettings.getBoard(BoardType.BOARD_LANGUAGE));
                    if (board != null) {
                        board.view.onTouchEvent(me);
                    }
                } else {
                    final int pointerId = me.getPointerId(me.getActionIndex());
                    final PointerTracker tracker = keyboardView.getPointerTracker(pointerId);
                    // Events with no matching tracker are still consumed.
                    if (tracker == null) {
                        return true;
                    }
                    tracker.processMotionEvent(me);
                }
                // Returning true claims every event for this listener.
                return true;
            }
        };

    @Override
    public final void onAttach(Object params) {
        this.keyboardView = (KeyboardView) view;
        Context context = this.view.getContext();

        //detect multiTouch mode
        boolean hasDistinctMultitouch = context.getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH_DISTINCT);
        if (!hasDistinctMultitouch) {
            // Panels without distinct multi-touch get their events rewritten in onTouch
            multiTouch = new MultiTouchState(0);
        }

        //set touch listener
        view.setOnTouchListener(touchListener);

        // Registration is needed for onMessageEvent; onDetach undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDetach() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ClipboardEvent event) {
        switch (event.type) {
            case 12:
                // KeyboardActionHandler posts type-12 events on long presses of codes -21 to -24,
                // each carrying its SwipeState direction.
                this.swipeState.reset((SwipeState.Direction) event.data);
                break;
        }
    }
}
