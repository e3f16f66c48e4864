/*
 * A suspend block that fetches a theme by key. When a theme comes back, it copies the package name
 * and zip url into the view model, publishes the theme, reports the page view and refreshes the
 * button. The loading flag goes true before the fetch and false after it, whether or not a theme
 * was found.
 */
package themedetail

import app.repository.ThemeRepository
import app.theme.detail.ThemeDetailViewModel
import com.bralerix.model.app.Item
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the detail screen's theme by key from the server: fills the theme, its package and
 * download url, reports the page and sets the button state. Loading shows while it runs.
 */
class LoadThemeBlock(
    private val viewModel: ThemeDetailViewModel,
    private val key: String,
    private val item: Item?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The value is assigned directly rather than posted, so this block must run on the main
        // thread.
        viewModel.loadingLive.value = true
        val theme = ThemeRepository.fetchTheme(key)
        if (theme != null) {
            // A null or empty package name leaves the view model's existing one in place.
            if (!theme.pkg_name.isNullOrEmpty()) {
                viewModel.packageName = theme.pkg_name
            }
            viewModel.downloadKey = theme.android_raw_zip_url
            viewModel.themeLive.value = theme
            viewModel.reportPageShow(item)
            viewModel.refreshButtonState()
        }
        viewModel.loadingLive.value = false
    }
}
