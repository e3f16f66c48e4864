/*
 * Handles a tap on the camera option in background customization. It clears the remembered
 * background URL, logs the event, then either asks for camera permission or opens the camera image
 * source. When the permission is missing and not permanently denied, it shows a rationale dialog
 * if the system recommends one and otherwise requests the permission directly.
 */
package app.tortaren.background

import android.app.Application
import android.view.View
import app.theme.tracking.CustomThemeTracker
import common.PermissionUtils
import com.ikeyboard.theme.pink.roses.R
import app.analytics.EventLogger
import com.bralerix.ui.BaseActivity

class CameraClickListener(private val holder: ClickHost) : View.OnClickListener {

    override fun onClick(view: View) {
        val fragment = holder.fragment
        val activity = fragment.requireActivity()
        val context = view.context.applicationContext as Application
        CustomThemeTracker.lastBackgroundUrl = null
        EventLogger.logEvent("customized", "camera", "item", null)
        // Asks while the permission is missing and can still be asked for.
        if (!PermissionUtils.hasPermission(
                activity,
                "android.permission.CAMERA"
            ) && !PermissionUtils.isPermanentlyDenied(
                activity,
                "android.permission.CAMERA"
            )
        ) {
            if (fragment.shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                (activity as? BaseActivity)?.showPermissionRationale(
                        fragment.getString(
                            R.string.permission_rationale_camera_content,
                            fragment.getString(com.ikeyboard.theme.pink.roses.R.string.app_name)
                        ), androidx.camera.core.internal.g_2(fragment)
                    )
            } else {
                // Uses request code 2, and the permission result comes back to the fragment with
                // that code.
                fragment.requestPermissions(arrayOf("android.permission.CAMERA"), 2)
            }
        } else {
            // Held (or not askable): straight to the camera source.
            fragment.launchImageSource(0)
        }
    }
}
