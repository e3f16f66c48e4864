/*
 * Base of a board shown in a container: it holds the created view, the intent it was shown with,
 * and a showing flag. onShow and onHide set the flag, onHide then calls onHidden, and onDestroy
 * calls release. Every hook here is empty or returns a default.
 */
package ce;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

/**
 * One board shown in a container of the input root view; app.nav.ViewStack creates, shows, hides,
 * caches and destroys it.
 */
public abstract class Screen {
    public View view;
    public Intent intent;
    public boolean showing;

    public abstract View createView(ViewGroup container);

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void onShow() {
        showing = true;
    }

    public void onHide() {
        showing = false;
        // Runs after the flag is cleared, so onHidden sees the screen as not showing.
        onHidden();
    }

    /** Told after the screen was hidden: what it shows over other views goes away. */
    public void onHidden() {
    }

    public void onRestore(Intent intent) {
        this.intent = intent;
    }

    public void onTopChanged() {
    }

    public void onDestroy() {
        release();
    }

    /** Drops what the screen registered while it lived. */
    public void release() {
    }

    /** Takes down what the screen shows over the keyboard: true when something was shown. */
    public boolean remove() {
        return false;
    }

    /** Back pressed while the screen shows: true when the screen used it. */
    public boolean handleBack() {
        return false;
    }

    /** 0 keeps the screen for reuse when it leaves the stack; any other value destroys it. */
    public int getCacheMode() {
        return 1;
    }

    public boolean isActive() {
        return showing;
    }

    public boolean isVisible() {
        return isShowing();
    }

    public boolean isShowing() {
        // All three must hold: a view made by createView, the showing flag, and the view with its
        // ancestors visible and attached.
        return showing && view != null && view.isShown();
    }
}
