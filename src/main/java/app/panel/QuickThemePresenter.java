/*
 * On construction the panel's view is added to this holder's view, the presenter registers with
 * the shared manager and a full theme load starts. Each finished load makes panel.refresh show the
 * lists again.
 */
package app.panel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.inputmethod.latin.LatinIME;

import app.keyboard.theme.ThemeLoadTaskRunner;
import app.keyboard.theme.ThemeManager;
import base.BaseViewHolder;

/**
 * The quick theme popup: the theme board in the popup's view. It asks the theme manager for the
 * theme lists and shows them again whenever a load finishes, until the popup removes it as a
 * listener.
 */
public final class QuickThemePresenter extends BaseViewHolder implements ThemeLoadTaskRunner.LoadStartListener {
    public final ThemeListPanel panel;
    public String themeName;

    public QuickThemePresenter(Context context, View view, LatinIME ime) {
        super(view);
        panel = new ThemeListPanel(context, ime);
        ((ViewGroup) view).addView(panel.view);
        // Registering before update lets this load's own notifications reach the presenter.
        ThemeManager.Holder.instance.addListener(this);
        ThemeManager.Holder.instance.update(null);
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadFinished() {
        panel.refresh();
    }
}
