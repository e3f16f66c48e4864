/*
 * Registers itself on the root view's tree observer when built. On each layout pass it compares
 * the visible window frame with the given screen height and calls every listener only when the
 * shown state flips.
 */
package eg;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

/**
 * Watches the root view's layout to tell when the soft keyboard opens or closes: it is taken as
 * shown while more than a quarter of the screen height is covered below the visible frame.
 */
public final class KeyboardHeightObserver implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyboardHeightListener {
        void onKeyboardShown();

        void onKeyboardHidden();
    }

    public final View rootView;
    public final int screenHeight;
    public final ArrayList<KeyboardHeightListener> listeners = new ArrayList<>();
    public final Rect visibleFrame = new Rect();
    /**
     * This starts false, so a first layout with the keyboard already hidden calls no listener.
     */
    public boolean keyboardShown;

    public KeyboardHeightObserver(View rootView, int screenHeight) {
        this.rootView = rootView;
        this.screenHeight = screenHeight;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        rootView.getWindowVisibleDisplayFrame(visibleFrame);
        // Example: a screenHeight of 2000 with a visible bottom of 1200 leaves 800 covered, which
        // is above 500, so the keyboard counts as shown.
        boolean shown = screenHeight - visibleFrame.bottom > screenHeight / 4;
        if (shown == keyboardShown) {
            return;
        }
        keyboardShown = shown;
        // Iterates over a copy so a listener may add or remove listeners during its callback.
        for (KeyboardHeightListener listener : new ArrayList<>(listeners)) {
            if (shown) {
                listener.onKeyboardShown();
            } else {
                listener.onKeyboardHidden();
            }
        }
    }
}
