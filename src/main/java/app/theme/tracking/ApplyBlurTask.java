/*
 * Runnable that applies a theme's blur and brightness to the activity, reading both values when it
 * runs rather than when it is built.
 */
package app.theme.tracking;

import com.bralerix.model.CustomTheme2;
import com.bralerix.tortaren.TortaRenActivity;

public final class ApplyBlurTask implements Runnable {

    public final TortaRenActivity activity;
    public final CustomTheme2 theme;

    public ApplyBlurTask(TortaRenActivity activity, CustomTheme2 theme) {
        this.activity = activity;
        this.theme = theme;
    }

    @Override
    public void run() {
        activity.applyBlurAndBrightness(theme.blur, theme.brightness);
    }
}
