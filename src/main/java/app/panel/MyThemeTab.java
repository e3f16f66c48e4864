/*
 * Theme list tab for the user's own themes that reports clicks through the owning ThemeListPanel.
 * The add button reports "add_my", and applying a LocalTheme reports "apply_default". Any other
 * theme logs an "apply_downloaded" click under the panel's source, with the theme id as
 * "package_name" when it is not empty.
 */
package app.panel;

import android.text.TextUtils;

import com.android.inputmethod.latin.LatinIME;

import java.util.List;

import app.keyboard.theme.Theme2;
import app.analytics.EventLogger;
import themelist.ThemeListTab;
import cf.LocalTheme;

public final class MyThemeTab extends ThemeListTab {
    public final ThemeListPanel owner;

    public MyThemeTab(ThemeListPanel owner, List<Theme2> list, LatinIME input) {
        super(list, input);
        this.owner = owner;
    }

    @Override
    public final void onAddClick() {
        ThemeListPanel.reportClick(owner, "add_my");
    }

    @Override
    public final void onThemeApply(Theme2 theme) {
        if (theme instanceof LocalTheme) {
            ThemeListPanel.reportClick(owner, "apply_default");
        } else {
            ThemeListPanel panel = owner;
            String themeId = theme.themeId;
            "toolbar".equals(panel.source);
            String tag = EventLogger.kbLanguage;
            EventLogger.EventParams params = new EventLogger.EventParams();
            // A null or empty theme id is left out of the parameters, and the event is still
            // logged.
            if (!TextUtils.isEmpty(themeId)) {
                params.put("package_name", themeId);
            }
            EventLogger.logEvent(panel.source, "apply_downloaded", "click", params);
        }
    }
}
