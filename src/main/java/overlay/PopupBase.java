package overlay;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A popup over the keyboard: its view is made when shown in a container and dropped on dismiss.
 */
public abstract class PopupBase {
    public View view;
    public ViewGroup parent;

    public abstract View createView(Context context);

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
    }

    public void onDismiss() {
        view = null;
        parent = null;
    }
}
