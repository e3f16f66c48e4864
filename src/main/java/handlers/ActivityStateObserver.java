/*
 * A lifecycle observer whose action is picked by kind; only kind 2 does anything.
 */
package handlers;

import android.app.Activity;

import androidx.lifecycle.Observer;

/**
 * Screen state changes; the int picks the body. 2: the DIY save screen closes when it has no theme.
 */
public final class ActivityStateObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public ActivityStateObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        // Null, false and non-Boolean values do nothing; target is cast to Activity only on this
        // path.
        if (kind == 2 && Boolean.TRUE.equals(value)) {
            ((Activity) target).finish();
        }
    }
}
