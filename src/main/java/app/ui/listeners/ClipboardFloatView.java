/*
 * Builds and runs the floating clipboard panel. createView inflates the layout, tints it with the
 * theme's colorSuggested colour and binds the ClipboardManager2 instance. It then shows the
 * first-run tip, queues a pending switch tip, or shows the enable guide. The listener classes in
 * this package read and write the public fields directly. updateCount keeps the count and clear
 * icon current, popup holds the clear-all confirmation that onHidden, handleBack and dismissPopup
 * close, and release detaches the change listener. The view fields are filled only by createView;
 * updateCount null-checks them, but showGuide and displaySwitchTip assume createView has run.
 */
package app.ui.listeners;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.core.a0;
import androidx.core.content.ContextCompat;

import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.widget.bubble.BubbleLayout;

import util.Prefs;

import floating.FloatSettings;

import appcontext.AppContextHolder;

import util.TextUtils2;

import clipboard.ClipboardManager2;

import app.keyboard.theme.ThemeManager;

import ce.Screen;

import tips.BubbleTipBuilder;

public final class ClipboardFloatView extends Screen {
    public ImageView clearIcon;
    public ClipboardManager2 clipboardManager;
    public TextView countText;
    public CheckBox enableSwitch;
    /**
     * Null until showGuide first inflates the stub; later calls only make this view visible again.
     */
    public View guideView = null;
    public BubbleLayout bubble;
    /**
     * The clear-all confirmation window; dismissPopup resets it to null, so null means none has
     * been opened or it was closed.
     */
    public PopupWindow popup;
    /**
     * True while the switch tip is still owed. createView loads it from prefs and displaySwitchTip
     * clears it.
     */
    public boolean showSwitchTip = false;
    public View rootView;
    public View tipView;

    /**
     * Builds a bubble tip anchored to enableSwitch, shows it, and records in prefs that it has
     * been shown.
     */
    public static void displaySwitchTip(ClipboardFloatView clipboardFloatView) {
        // Cleared first so ClipboardTipClickListener stops queueing further requests for this tip.
        clipboardFloatView.showSwitchTip = false;
        Context context = AppContextHolder.getInstance().getContext();
        View inflate = View.inflate(context, R.layout.layout_clipboard_switch_tip, null);
        BubbleLayout bubbleLayout = clipboardFloatView.bubble;
        BubbleTipBuilder tipBuilder = new BubbleTipBuilder(bubbleLayout, inflate);
        tipBuilder.dismissOnTouch = false;
        tipBuilder.anchorView = clipboardFloatView.enableSwitch;
        tipBuilder.arrowWidth = 20;
        tipBuilder.arrowHeight = 12;
        // Corner radius and paddings are given in dp and converted for the current display.
        tipBuilder.cornerRadius = TextUtils2.dpToPx(context, 4.0f);
        tipBuilder.backgroundColor = ContextCompat.getColor(context, R.color.clipboard_switch_tip_bg);
        tipBuilder.horizontalPadding = TextUtils2.dpToPx(context, 5.0f);
        tipBuilder.verticalPadding = TextUtils2.dpToPx(context, 4.0f);
        tipBuilder.show();
        // With the pref now false, later createView calls read switchTipPending as false and never
        // queue this tip again.
        Prefs.putBoolean("clipboard_switch_tip", false);
    }

    @Override
    public final boolean isVisible() {
        // isShown is true only when the root and all of its ancestors are visible and attached.
        return this.rootView.isShown();
    }

    @Override
    public final View createView(ViewGroup viewGroup) {
        View inflate = View.inflate(viewGroup.getContext(), R.layout.layout_float_clipboard_clear, null);
        this.rootView = inflate;
        this.clearIcon = (ImageView) inflate.findViewById(R.id.iv_float_clipboard_clear);
        ImageView imageView = (ImageView) this.rootView.findViewById(R.id.iv_switch_clipboard_enable);
        this.countText = (TextView) this.rootView.findViewById(R.id.tv_float_clipboard_count);
        this.bubble = (BubbleLayout) this.rootView.findViewById(R.id.bubble_container);
        this.enableSwitch = (CheckBox) this.rootView.findViewById(R.id.switch_clipboard_enable);
        int color = ThemeManager.Holder.INSTANCE.getColor("colorSuggested", 0);
        // With MULTIPLY, an opaque theme colour keeps each icon's transparent parts and tints the
        // opaque ones.
        this.clearIcon.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        imageView.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        this.countText.setTextColor(color);
        boolean tipShown = Prefs.getBoolean("is_show_clipboard_tip", false);
        boolean switchTipPending = Prefs.getBoolean("clipboard_switch_tip", true);
        this.showSwitchTip = switchTipPending;
        // The first-run tip takes priority. The pending switch tip is only queued on a later
        // createView, once the first-run tip has been recorded as seen.
        if (!tipShown) {
            // Saved before the tip is shown, so it appears once even if the panel closes without a
            // tap on it.
            Prefs.putBoolean("is_show_clipboard_tip", true);
            View tipLayout = this.rootView.findViewById(R.id.ll_clipboard_tip);
            this.tipView = tipLayout;
            tipLayout.setVisibility(View.VISIBLE);
            this.tipView.setOnClickListener(new ClipboardTipClickListener(this, 0));
        } else if (switchTipPending) {
            // Posting runs the task from the root view's message queue, after the current layout
            // pass has been scheduled.
            this.rootView.post(new a0(this, 11));
        }
        ClipboardManager2 clipboardManager2 = ClipboardManager2.getInstance();
        this.clipboardManager = clipboardManager2;
        // The count is filled from the current items before the change listener is installed.
        updateCount(clipboardManager2.getItems().size());
        // The manager holds a single changeListener, so this replaces any earlier one; release
        // clears it again.
        clipboardManager2.changeListener = new androidx.camera.view.a_2(this, 8);
        boolean enabled = clipboardManager2.isEnabled();
        // The checked state is set before the listener is attached, so ClipSwitchCheckListener
        // does not toggle the guide or write the pref for it.
        this.enableSwitch.setChecked(enabled);
        this.enableSwitch.setOnCheckedChangeListener(new ClipSwitchCheckListener(this));
        // A disabled clipboard shows the guide at once, which also disables and dims the clear
        // icon.
        if (!enabled) {
            showGuide();
        }
        return this.rootView;
    }

    @Override
    public final void release() {
        ClipboardManager2 clipboardManager2 = this.clipboardManager;
        if (clipboardManager2 != null) {
            clipboardManager2.changeListener = null;
        }
    }

    @Override
    public final void onHidden() {
        dismissPopup();
    }

    /**
     * Returns true only when an open popup was closed; otherwise false lets the caller handle the
     * back press.
     */
    @Override
    public final boolean handleBack() {
        PopupWindow popupWindow = this.popup;
        if (popupWindow == null || !popupWindow.isShowing()) {
            return false;
        }
        dismissPopup();
        return true;
    }

    public final void dismissPopup() {
        // Any exception from dismiss is swallowed; popup is reset only after dismiss returns
        // normally.
        try {
            PopupWindow popupWindow = this.popup;
            if (popupWindow != null) {
                popupWindow.dismiss();
                this.popup = null;
            }
        } catch (Exception ignored) {
            // dismiss failures are ignored
        }
    }

    /**
     * A positive count shows the clear icon at full opacity with a click listener that opens the
     * confirmation. Zero or less dims it to 0.5 and removes the listener. For example, 3 items
     * give alpha 1.0 and a clickable icon, and 0 gives alpha 0.5 and no listener.
     */
    public final void updateCount(int i) {
        View.OnClickListener onClickListener;
        boolean z = i > 0;
        View view = this.clearIcon;
        if (view != null) {
            view.setAlpha(z ? 1.0f : 0.5f);
            View view2 = this.clearIcon;
            if (z) {
                onClickListener = new ClipboardPopupClickListener(this, 0);
            } else {
                onClickListener = null;
            }
            view2.setOnClickListener(onClickListener);
        }
        TextView textView = this.countText;
        if (textView != null) {
            // The count is the single argument of the clipboard_count format string.
            textView.setText(textView.getResources().getString(R.string.clipboard_count, new Object[]{Integer.valueOf(i)}));
        }
    }

    public final void showGuide() {
        // Disabling the icon keeps it inert while the guide is up; ClipSwitchCheckListener enables
        // it again.
        this.clearIcon.setEnabled(false);
        this.clearIcon.setAlpha(0.5f);
        // A ViewStub inflates only once, so later calls reuse the stored guide instead of looking
        // up the stub again.
        View view = this.guideView;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            return;
        }
        Context context = AppContextHolder.getInstance().getContext();
        View inflate = ((ViewStub) this.rootView.findViewById(R.id.view_stub_resource_download_size)).inflate();
        this.guideView = inflate;
        // A click listener makes the guide clickable, so taps on it are consumed and do not reach
        // the views beneath.
        inflate.setOnClickListener(LayoutSwitchClickListener.NO_OP_LISTENER);
        View guideLayout = this.guideView.findViewById(R.id.cl_clipboard_switch_guide);
        View turnOnButton = this.guideView.findViewById(R.id.tv_guide_turn_on);
        // the guide covers the keyboard area below the suggestion strip
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) guideLayout.getLayoutParams();
        layoutParams.width = FloatSettings.getKeyboardWidth();
        // For example, a keyboard 800 px tall with a 120 px suggestion strip gives a guide 680 px
        // tall.
        layoutParams.height = FloatSettings.getKeyboardHeight() - context.getResources().getDimensionPixelSize(R.dimen.suggestions_strip_height);
        guideLayout.setLayoutParams(layoutParams);
        turnOnButton.setOnClickListener(new com.google.android.exoplayer2.ui.g_2(this, 2));
    }
}
