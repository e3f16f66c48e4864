/*
 * Picks a background drawable for the try-out keyboard screen from its theme package name, shows
 * it, then colors the toolbar and status bar from it. The drawable travels with a Boolean as a
 * Pair into loadWallpaperInto, and the Palette color work runs on Dispatchers.Default.
 */
package tryout

import android.graphics.drawable.Drawable
import android.text.TextUtils
import com.ikeyboard.theme.pink.roses.R
import com.bralerix.ui.tryout.TryoutKeyboardActivity
import app.helper.ActivityHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.keyboard.theme.ThemeManager
import app.agent.AgentUtil

suspend fun parsePackThemeActionBar(activity: TryoutKeyboardActivity) {
    val packageName = activity.themePackageName
    val pair: Pair<Drawable?, Boolean> =
        if (packageName.isNullOrEmpty()) {
            AgentUtil.resolveWallpaper(activity)
        } else if (TextUtils.equals(packageName, activity.getPackageName())) {
            AgentUtil.defaultWallpaper(activity)
        } else {
            val themeManager = ThemeManager.Holder.INSTANCE
            // Inside this branch p holds the Boolean first and the drawable second. Each later
            // source is tried only while the drawable is still null, in the order preview,
            // resource provider, theme icon, fallback theme icon, then the default wallpaper.
            var p = AgentUtil.pickPreviewDrawable(themeManager.findTheme(packageName))
            if (p.second == null) {
                p = AgentUtil.pickDrawableFromSource(themeManager.findResourceProvider(packageName))
            }
            if (p.second == null) {
                val icon = themeManager.findThemeByPackage(packageName)?.icon
                p = Pair(icon != null, icon)
            }
            if (p.second == null) {
                val icon = themeManager.findFallbackTheme(packageName)?.icon
                p = Pair(icon != null, icon)
            }
            p.second?.let { Pair(it, p.first) }
                ?: AgentUtil.defaultWallpaper(activity)
        }

    AgentUtil.loadWallpaperInto(activity.binding.bgIV, pair)

    val defaultActionBarColor = pair.let {
        withContext(Dispatchers.Default) {
            parseVibrantColorForTheme(activity, R.color.tryout_action_bar_color, it.first)
        }
    }.also { ActivityHelper.setStatusBarColor(activity, it) }
    activity.binding.toolBar.setBackgroundColor(defaultActionBarColor)
}
