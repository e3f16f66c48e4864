/*
 * Runs ParseBackgroundCoroutine on the Default dispatcher and stores the resulting background
 * layout items in the view model's layoutItems, keeping the parsing off the calling thread.
 */
package app.tortaren.background

import com.bralerix.tortaren.model.BackgroundLayoutItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchBackgroundCoroutine(private val viewModel: BackgroundViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.layoutItems.value = withContext(Dispatchers.Default, ParseBackgroundCoroutine(viewModel, null) as suspend CoroutineScope.() -> List<BackgroundLayoutItem>)
    }
}
