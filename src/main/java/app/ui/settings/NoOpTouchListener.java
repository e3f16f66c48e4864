/*
 * Shared touch listener that never consumes an event, so the view's normal touch handling and
 * click handling still run.
 */
package app.ui.settings;

import android.view.MotionEvent;
import android.view.View;

public final class NoOpTouchListener implements View.OnTouchListener {

    public static final NoOpTouchListener INSTANCE = new NoOpTouchListener();

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
