/*
 * A suspend block whose only step passes the captured activity to parsePackThemeActionBar.
 */
package tryout

import com.bralerix.ui.tryout.TryoutKeyboardActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The try-out screen's start-up coroutine: background wallpaper and action-bar colour of its theme.
 */
class TryoutCoroutine(private val activity: TryoutKeyboardActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        parsePackThemeActionBar(activity)
    }
}
