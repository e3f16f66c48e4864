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
    }

    public void onRestore(Intent intent) {
        this.intent = intent;
    }

    public void onTopChanged() {
    }

    public void onDestroy() {
    }

    /** 0 keeps the screen for reuse when it leaves the stack; any other value destroys it. */
    public int getCacheMode() {
        return 1;
    }

    public boolean isActive() {
        return showing;
    }

    public boolean isShowing() {
        return showing && view != null && view.isShown();
    }
}
