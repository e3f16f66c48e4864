/*
 * Fetches the next page of up to 20 themes for the view model's category, starting at its offset.
 * It removes the LoadingItem footer, appends the results with ads, and advances page and offset.
 * An empty fetch sets hasMore to false instead. isLoadingMore is cleared once the fetch returns,
 * which lets the next load start.
 */
package app.home.theme

import com.bralerix.data.model.LoadingItem
import com.bralerix.data.model.ThemePageItem
import data.remote.dataset.DatasetRemoteDataSource
import kotlinx.coroutines.CoroutineScope

class LoadMoreCoroutine(private val viewModel: ThemeListViewModel2) : suspend (CoroutineScope) -> Unit {

    constructor(viewModel: ThemeListViewModel2, completion: kotlin.coroutines.Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        val items = DatasetRemoteDataSource.getKeyboardSectionData(
            viewModel.category,
            viewModel.offset, 20
        )

        val resultList = viewModel.items.value
        // With no current list, nothing is changed and only the loading flag is reset.
        if (!resultList.isNullOrEmpty()) {
            val current = (resultList - LoadingItem).toMutableList()
            if (items.isNullOrEmpty()) {
                viewModel.hasMore = false
                viewModel.items.setValue(current)
            } else {
                viewModel.hasMore = true
                ThemeListViewModel2.addItemsWithAds(viewModel, current, items.map { ThemePageItem(it) })
                viewModel.items.setValue(current)
                viewModel.page++
                viewModel.offset += items.size
            }
        }
        viewModel.isLoadingMore = false
    }
}
