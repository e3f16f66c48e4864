/*
 * Handles the OK action on the wallpaper result screen: records the action, returns a result to
 * the caller, closes the activity, then reports an analytics event carrying the installed-keyboard
 * extra.
 */
package app.wallpaper.result;

import android.content.Context;

import com.bralerix.ui.result.WallpaperResultActivity;

import analytics.Analytics;

import kotlin.Unit;

import app.util3.ActivityLaunchers;

public final class OkClickAction extends kotlin.jvm.internal.Lambda<Unit> implements functions.Callback<Unit> {

    public final WallpaperResultActivity activity;

    public OkClickAction(WallpaperResultActivity wallpaperResultActivity) {
        super(0);
        this.activity = wallpaperResultActivity;
    }

    @Override
    public final Unit invoke() {
        this.activity.reportAction("ok");
        // -1 is Activity.RESULT_OK; it has to be set before finish() so that the caller receives
        // it.
        this.activity.setResult(-1);
        this.activity.finish();
        WallpaperResultActivity wallpaperResultActivity = this.activity;
        Context applicationContext = wallpaperResultActivity.getApplicationContext();
        Analytics.reportEvent(this.activity, "wallpaper_result_page", "ok_click", ActivityLaunchers.installedKeyboardExtra(applicationContext));
        return Unit.INSTANCE;
    }
}
