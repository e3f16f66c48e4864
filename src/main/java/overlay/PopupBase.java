/*
 * Supports two ways of showing. show and dismiss add and remove the view directly, while the
 * Screen lifecycle drives createView, onShow and onDestroy. The popupShown flag links the two, so
 * onShow(String) runs once per showing and onDismiss runs only while the popup is showing.
 */
package overlay;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import ce.Screen;

/**
 * A popup over the keyboard: its view is made when shown in a container and dropped on dismiss.
 * It is also a board: pushed on a container's stack it is built there, shown once and dismissed
 * when the stack destroys it.
 */
public abstract class PopupBase extends Screen {
    public ViewGroup parent;
    public boolean popupShown;

    public abstract View createView(Context context);

    @Override
    public final View createView(ViewGroup container) {
        parent = container;
        return createView(container.getContext());
    }

    @Override
    public final void onShow() {
        super.onShow();
        if (!popupShown) {
            // When the popup is shown as a board, the source comes from the intent's "source"
            // extra, or is null when there is no intent.
            onShow(intent == null ? null : intent.getStringExtra("source"));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (popupShown) {
            onDismiss();
        }
    }

    public final void show(ViewGroup parent, String source) {
        this.parent = parent;
        view = createView(parent.getContext());
        parent.addView(view);
        onShow(source);
    }

    public final void dismiss() {
        if (parent != null && view != null) {
            parent.removeView(view);
        }
        onDismiss();
    }

    public void onShow(String source) {
        // Overrides must call super so that popupShown is set; without it onDestroy never
        // dismisses the popup, and every later onShow runs again.
        popupShown = true;
    }

    public void onDismiss() {
        popupShown = false;
        view = null;
        parent = null;
    }
}
