/*
 * Shows the selector panel in a popup by inflating its layout and wrapping it in a
 * SelectorPresenter, whose view is returned.
 */
package popup;

import android.content.Context;
import android.view.View;

import com.ikeyboard.theme.pink.roses.R;

import overlay.PopupBase;

import app.panel.SelectorPresenter;

public final class SelectorPopup extends PopupBase {
    @Override
    public final View createView(Context context) {
        return (View) new SelectorPresenter(context, View.inflate(context, R.layout.popup_selector, null)).view;
    }
}
