/*
 * Loads the home theme categories: sets LOADING, fetches the keyboard page data, then publishes
 * key/title pairs with COMPLETE, or sets ERROR when the result is empty.
 */
package app.home.theme

import data.remote.dataset.DatasetRemoteDataSource
import kotlinx.coroutines.CoroutineScope
import state.LoadingState

class FetchHomeCategoriesCoroutine(private val viewModel: ThemeListViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.mutableState.setValue(LoadingState.LOADING)
        val items = DatasetRemoteDataSource.getKeyboardPageData("kbtheme_main")

        viewModel.mutableState.setValue(
            if (items.isEmpty()) LoadingState.ERROR
            else {
                // A null key or title becomes an empty string, so every pair is non-null.
                viewModel.mutableItems.setValue(items.map { Pair(it.key ?: "", it.title ?: "") })
                LoadingState.COMPLETE
            }
        )
    }
}
