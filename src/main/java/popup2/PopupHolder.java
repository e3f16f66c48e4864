package popup2;

import android.content.Context;
import android.view.View;

/**
 * Base class of the popups handled by {@link PopupManager}.
 */
public abstract class PopupHolder {
    public CustomPopupWindow popup;

    /**
     * The first step in showing a popup window. All initialization related logic here.
     */
    public abstract void inflate2(Context context);

    /**
     * Second step. display window on screen
     */
    public abstract void show(View anchor);

    /**
     * Dismiss the popup window
     */
    public void dismiss() {
        // Exceptions from dismiss are logged and swallowed so the holder is still unregistered
        // below.
        if (popup != null && popup.isShowing()) {
            try {
                popup.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Always unregistered and the window dropped, so the next PopupManager.show inflates
        // again.
        PopupManager.INSTANCE.popups.remove(this);
        popup = null;
    }
}
