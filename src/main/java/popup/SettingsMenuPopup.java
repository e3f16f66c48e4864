/*
 * Shows the keyboard settings menu in a popup by inflating the layout into a SettingsLinearLayout
 * and wrapping it in a MenuLayoutPanel.
 */
package popup;

import android.content.Context;
import android.view.View;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.pink.roses.R;
import app.analytics.EventLogger;
import com.bralerix.ikeyboarduirestruct.pageddragdropgrid.SettingsLinearLayout;

import base.BaseViewHolder;

import overlay.PopupBase;

import app.panel.MenuLayoutPanel;

public final class SettingsMenuPopup extends PopupBase {
    @Override
    public final View createView(Context context) {
        LatinIME ctx = LatinIME.j;
        SettingsLinearLayout rootView = (SettingsLinearLayout) View.inflate(ctx, R.layout.popup_layout, null);
        BaseViewHolder presenter = new MenuLayoutPanel(ctx, rootView);
        // Logs the menu opening each time a view is created, using the context passed in rather
        // than the one used for inflation.
        EventLogger.logEvent(context, "keyboard_menu_setting", "layout", "item");
        return (View) presenter.view;
    }
}
