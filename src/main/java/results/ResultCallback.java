/*
 * Handles an activity result according to kind. Only kind 1 has a body, and any other kind ignores
 * the result. The result's code and data are never read, so kind 1 acts whether or not the started
 * screen returned OK.
 */
package results;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bralerix.tortaren.DiyThemeSaveActivity;

import app.keyboard.theme.ThemeManager;
import bf.PreinstalledTheme;

/**
 * Results of screens started for a result; the int picks the body. 1: back from keyboard setup,
 * the saved DIY theme is applied.
 */
public final class ResultCallback implements ActivityResultCallback<ActivityResult> {
    public final Object target;
    public final int kind;

    public ResultCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (kind == 1) {
            // With kind 1, target has to be a DiyThemeSaveActivity, or this cast throws
            // ClassCastException.
            DiyThemeSaveActivity activity = (DiyThemeSaveActivity) target;
            PreinstalledTheme theme = activity.getViewModel().currentTheme;
            // Nothing happens when no theme is current. Otherwise the theme is applied before
            // applying is set to true, so observers of applying see the flag after the change.
            if (theme != null) {
                ThemeManager.Holder.INSTANCE.apply(theme);
                activity.getViewModel().applying.setValue(true);
            }
        }
    }
}
