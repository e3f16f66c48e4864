/*
 * Marks the view model's effect as added, registers it, and applies its style to the keyboard when
 * it differs from the current one. It then plays a simulated progress bar before switching to the
 * finished state. Each state change is followed by notifyChanged.
 */
package zallerio.download

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import appcontext.AppContextHolder
import com.bralerix.zallerio.ui.viewmodel.ZalleRioContentViewModel
import com.bralerix.zallerio.ZalleRio
import kotlinx.coroutines.delay
import app.observer.ZalleRioManager

suspend fun downloadZalleRio(vm: ZalleRioContentViewModel) {
    vm.state = vm.downloadingState
    vm.notifyChanged()

    run {
        vm.zalleRio?.isAdded = true
    }

    ZalleRioManager.getInstance().addZalleRio(vm.zalleRio)
    val context = AppContextHolder.getInstance().context
    val effect = vm.zalleRio
    if (effect != null) {
        val style = ZalleRio.getInstance().zalleRioStyle
        if (effect.preview != style) {
            ZalleRio.getInstance()
                .writeZalleRioStyle(context, effect.preview, effect)
            LocalBroadcastManager.getInstance(context).sendBroadcast(
                Intent("action_refresh_keyboard")
            )
        }
    }
    // Simulated download progress: three steps, each after a short pause
    run {
        var count = 0
        var progress = 0
        while (count++ < 3) {
            delay(600)
            // Each step picks a value between the previous progress and 33 above it, so progress
            // never falls and is at most 99 after three 600 ms pauses. The final assignment then
            // forces 100.
            val increment = (progress..progress + 33).random()
            progress = increment
            vm.progress.value = increment
        }
    }

    vm.progress.value = 100
    vm.state = vm.finishedState
    vm.notifyChanged()

}
