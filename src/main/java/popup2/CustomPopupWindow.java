package popup2;

import android.view.View;
import android.widget.PopupWindow;

/**
 * A {@link PopupWindow} that notifies a listener when it is dismissed.
 */
public class CustomPopupWindow extends PopupWindow {

    public DismissListener dismissListener;

    public CustomPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void dismiss() {
        // The listener runs before the window closes, and on every dismiss call, even when the
        // window is not showing.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        super.dismiss();
    }

    /*
      * Skips showing when the parent view has no window token.
      */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The call is dropped silently; isShowing stays false, so a later show can retry.
        if (parent == null || parent.getWindowToken() == null)
            return;
        super.showAtLocation(parent, gravity, x, y);
    }

    public interface DismissListener {
        void onDismiss();
    }
}
