/*
 * Handles a tap on the gallery option: opens image source 1, clears the remembered background URL
 * and logs a gallery customization event.
 */
package app.tortaren.background

import android.app.Application
import android.view.View
import app.theme.tracking.CustomThemeTracker
import app.analytics.EventLogger

class GalleryClickListener(private val holder: ClickHost) : View.OnClickListener {

    override fun onClick(view: View) {
        val fragment = holder.fragment
        fragment.launchImageSource(1)
        val context = view.context.applicationContext as Application
        CustomThemeTracker.lastBackgroundUrl = null
        EventLogger.logEvent("customized", "gallery", "item", null)
    }
}
