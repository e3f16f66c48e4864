/*
 * Theme list tab for DIY themes that only reports clicks through the owning ThemeListPanel: the
 * add button reports "add_diy", and applying any theme reports "apply_diy".
 */
package app.panel;

import com.android.inputmethod.latin.LatinIME;

import java.util.List;

import app.keyboard.theme.Theme2;
import themelist.ThemeListTab;

public final class DiyThemeTab extends ThemeListTab {
    public final ThemeListPanel owner;

    public DiyThemeTab(ThemeListPanel owner, List<Theme2> list, LatinIME input) {
        super(list, input);
        this.owner = owner;
    }

    @Override
    public final void onAddClick() {
        ThemeListPanel.reportClick(owner, "add_diy");
    }

    @Override
    public final void onThemeApply(Theme2 theme) {
        ThemeListPanel.reportClick(owner, "apply_diy");
    }
}
