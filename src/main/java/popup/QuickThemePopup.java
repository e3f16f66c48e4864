/*
 * Shows the quick theme panel in a popup. The theme name must be set before createView, which
 * copies it into the presenter, and onDismiss detaches the presenter from the theme manager.
 */
package popup;

import android.content.Context;
import android.view.View;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.pink.roses.R;

import java.util.Objects;

import overlay.PopupBase;

import app.panel.QuickThemePresenter;

import app.keyboard.theme.ThemeManager;

public final class QuickThemePopup extends PopupBase {
    public QuickThemePresenter themePresenter;
    public String themeName;

    @Override
    public final View createView(Context context) {
        LatinIME latinIME = LatinIME.j;
        this.themePresenter = new QuickThemePresenter(context, View.inflate(context, R.layout.popup_quick_theme_new, null), latinIME);
        this.themePresenter.themeName = this.themeName;
        return (View) this.themePresenter.view;
    }

    @Override
    public final void onDismiss() {
        super.onDismiss();
        QuickThemePresenter presenter = this.themePresenter;
        if (presenter != null) {
            Objects.requireNonNull(presenter);
            // Removes the presenter as a theme listener. This is skipped when createView never ran
            // and the presenter is null.
            ThemeManager.Holder.instance.removeListener(presenter);
        }
    }
}
