/*
 * Shows a full-screen transparent popup with a drag-to-scale frame over the keyboard for resizing
 * it. inflate2 places the frame using the anchor's screen position, the top of the visible frame
 * and floating mode, and passes scale events to a SizeChangeListener. show then opens the window
 * at the stored anchor. Touching the transparent area hides the popup, and every dismissal is
 * forwarded to the optional dismissListener.
 */
package popup2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.widget.DragScaleLayout;

import display.ScreenUtils;

import pipeline.PoolItem;

import statusbar.StatusBarUtils;

import core.ScreenHelper;

import appcontext.AppContextHolder;

import app.messaging.InputSettings;

import xc.ClipboardController;

import sizing.KeyboardWidths;

import util.TextUtils2;

import floating.FloatSettings;

/**
 * Popup to resize the keyboard
 */
public class ResizablePopup extends PopupHolder {
    public LatinIME ime;
    // anchor view for computing screen coordinates
    public View anchor;
    // reset keyboard size
    public PoolItem sizePipeline;

    public Resources resources;

    /**
     * Read when the window is dismissed. hide clears it only after dismissing, so the listener
     * still fires for that dismissal and is then dropped.
     */
    public CustomPopupWindow.DismissListener dismissListener;

    public ResizablePopup(LatinIME ime, View view) {
        this.ime = ime;
        // This stored anchor, not the argument to show, is the one used for positioning and
        // display.
        this.anchor = view;
    }

    /**
     * Inflates the popup content view and sets up its layout and listeners.
     */
    @Override
    public void inflate2(final Context context) {

        resources = ime.getResources();

        RelativeLayout contentView = (RelativeLayout) LayoutInflater.from(ime).
                inflate(R.layout.popupwindow_content, null);

        View backgroundTransparent = contentView.findViewById(R.id.extra_transparent);
        DragScaleLayout dragScaleLayout = contentView.findViewById(R.id.scale_view);

        // This is the frame's own params object, changed in place here and shared with
        // SizeChangeListener.
        final RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) dragScaleLayout.getLayoutParams();

        dragScaleLayout.setLatinIme(ime);

        applyGravity(params);

        dragScaleLayout.setOnScaleViewEventListener(
               new SizeChangeListener(this, params, dragScaleLayout) );

        // Returning false leaves the touch unconsumed after hiding.
        backgroundTransparent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hide();
                return false;
            }
        });

        // calculating popup content view parameters
        boolean isFold = ScreenUtils.isFoldable(AppContextHolder.getInstance().getContext());
        // Used only in floating mode, as the frame's left margin.
        int keyboardWidth = KeyboardWidths.computeWidth(AppContextHolder.getInstance().getContext(), true, isFold);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int anchorY = location[1];

        View tempView = anchor;
        String statusBarTag = StatusBarUtils.TAG;
        Rect rect = new Rect();
        tempView.getWindowVisibleDisplayFrame(rect);
        int offset = TextUtils2.dpToPx(ime, 25.0F);
        // status is the visible frame top plus 25dp. Example: top 63px at density 2.625 gives 66 +
        // 63 = 129.
        int status = offset + rect.top;

        // Example: anchor at y 1500, status 129, not floating gives a top margin of 1371. Floating
        // mode also subtracts the stored top offset.
        params.topMargin = anchorY - status - (ClipboardController.getInstance().floating ?
                FloatSettings.getTopOffset() : 0);
        params.leftMargin = 0;

        // In floating mode the frame starts 25dp short of the keyboard width, and its layout's
        // right margin shrinks by 25dp.
        if (ClipboardController.getInstance().floating) {
            params.leftMargin = keyboardWidth - TextUtils2.dpToPx(ime, 25.0F);
            params.rightMargin -= TextUtils2.dpToPx(ime, 25.0F);
        }

        dragScaleLayout.setLayoutParams(params);
        dragScaleLayout.setCompateMargTop(status);

        // adjust the top offset of dragScaleLayout on foldable screens
        if (ScreenUtils.isFoldable(context)) {
            int screenHeight = ScreenHelper.getScreenHeight(context);
            // heightOffset is the space below the anchor's bottom edge. Example: screen 2200,
            // anchor at 1500 with height 700 gives 0.
            int heightOffset = screenHeight - (anchor.getHeight() + anchorY);
            // On foldables this value replaces the one set above. Floating mode also subtracts the
            // clipboard controller height and the frame's scale height.
            dragScaleLayout.setCompateMargTop((status + (ClipboardController.getInstance().floating ?
                    heightOffset - ClipboardController.getInstance().getHeight()
                            - dragScaleLayout.getScaleHeight() : heightOffset)));
        }

        // The height is a fifth taller than the screen. Example: 2000 becomes 2400. Multiplying
        // before dividing keeps the integer result exact.
        popup = new CustomPopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ScreenHelper.getScreenHeight(ime) * 6 / 5);
        popup.dismissListener = new CustomPopupWindow.DismissListener() {
            @Override
            public void onDismiss() {
                // notify the dismiss listener of this popup
                if (dismissListener != null)
                    dismissListener.onDismiss();
            }
        };
        // Alpha 00 makes the background fully transparent, and having a background lets outside
        // touches reach the window.
        ColorDrawable back = new ColorDrawable(Color.parseColor("#00ffffff"));
        popup.setBackgroundDrawable(back);
        popup.setOutsideTouchable(true);

    }

    @Override
    public void show(View anchor) {

        if (popup != null && !popup.isShowing()) {
            // CustomPopupWindow skips this if the anchor has no window token yet.
            popup.showAtLocation(this.anchor, 0, 0, 0);
        }

    }

    public void hide() {
        if (null != popup) {
            if (popup.isShowing()) {
                // Only the window is closed, not the holder, so it stays listed in PopupManager
                // and keeps its window for a later show.
                popup.dismiss();
            }
        }
        if (null != dismissListener) {
            dismissListener = null;
        }
    }

    public void applyGravity(RelativeLayout.LayoutParams params) {
        if (InputSettings.isAlignmentEnabled()) {
            int align = InputSettings.getAlignment();
            // An alignment value of 2 pins the frame to the right and any other value pins it
            // left. Nothing is added when alignment is disabled.
            params.addRule(align == 2 ?
                    RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
        }
    }

}
