/*
 * Shows a popup with a key's or suggestion's text, sized like the given box and placed right above
 * it, and hides it either directly or through a queued message on a main-thread handler. The popup
 * and its text view are made on the first show and reused afterwards.
 */
package app.keyboard;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Shows the text of a pressed key or suggestion above it; message 0 on its handler hides it.
 */
public final class KeyPreviewController {
    public static final int MSG_DISMISS_PREVIEW = 0;

    public final View keyView;
    public PopupWindow window;
    public TextView previewText;

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_DISMISS_PREVIEW) {
                dismissPreview();
            }
        }
    };

    public KeyPreviewController(View keyView) {
        this.keyView = keyView;
    }

    /**
     * Shows the label over the box (x, y, width, height) of the key view; a textSize above 0 is
     * used in pixels, else the preview's own size.
     */
    public void showPreview(Key key, String label, int x, int y, int width, int height, int textSize) {
        // A view with no window token is not attached, so a popup can't be anchored to it.
        if (keyView.getWindowToken() == null || label == null) {
            return;
        }
        // Without this, a pending dismiss from an earlier release would hide the new preview.
        handler.removeMessages(MSG_DISMISS_PREVIEW);
        if (window == null) {
            previewText = new TextView(keyView.getContext());
            previewText.setGravity(Gravity.CENTER);
            previewText.setBackgroundColor(Color.WHITE);
            previewText.setTextColor(Color.BLACK);
            window = new PopupWindow(previewText);
            // Unclipped, the popup may extend past the screen edges instead of being pushed
            // inside; untouchable, it lets touches reach the key view.
            window.setClippingEnabled(false);
            window.setTouchable(false);
        }
        if (textSize > 0) {
            previewText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        } else {
            // A size of 0 or below always resets to 28 sp, so a size from an earlier call never
            // carries over.
            previewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        }
        previewText.setText(label);
        window.setWidth(width);
        window.setHeight(height);
        int[] origin = new int[2];
        keyView.getLocationInWindow(origin);
        // The preview has the box's height, and its bottom meets the box's top. For example, a key
        // view at window y 1200, box y 50 and height 120 give 1130.
        int previewY = origin[1] + y - height;
        // A popup that is already showing is moved and resized in place.
        if (window.isShowing()) {
            window.update(origin[0] + x, previewY, width, height);
        } else {
            window.showAtLocation(keyView, Gravity.NO_GRAVITY, origin[0] + x, previewY);
        }
    }

    public void dismissPreview() {
        // Also drops queued dismiss messages, so none fires later.
        handler.removeMessages(MSG_DISMISS_PREVIEW);
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }
}
