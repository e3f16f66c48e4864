/*
 * Theme list tab for recommended themes that only reports clicks through the owning
 * ThemeListPanel: "theme_more" for the add button and "theme_recom" for a recommendation click.
 */
package app.panel;

import com.android.inputmethod.latin.LatinIME;

import java.util.List;

import app.keyboard.theme.Theme2;
import themelist.ThemeListTab;

public final class ThemeRecommendTab extends ThemeListTab {
    public final ThemeListPanel owner;

    public ThemeRecommendTab(ThemeListPanel owner, List<Theme2> list, LatinIME input) {
        super(list, input);
        this.owner = owner;
    }

    @Override
    public final void onAddClick() {
        ThemeListPanel.reportClick(owner, "theme_more");
    }

    @Override
    public final void onRecommendClick() {
        ThemeListPanel.reportClick(owner, "theme_recom");
    }

}
