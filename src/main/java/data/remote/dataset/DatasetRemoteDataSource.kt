/*
 * Suspend functions that each call one ThemeApi endpoint through fetch. fetch unwraps a ResultData
 * and turns any failure into null. The list getters then turn null into an empty list, while the
 * single-resource and dataset getters pass the null on.
 */
package data.remote.dataset

import app.repository.ThemeApi
import com.bralerix.data.model.dataset.PageDataset
import com.bralerix.data.model.dataset.PageItem
import com.bralerix.data.model.dataset.PageSectionItem
import com.bralerix.data.model.dataset.ResourceThemeData
import com.bralerix.data.model.dataset.ResourceWallpaperData
import com.bralerix.model.app.ResultData
import com.bralerix.request.RequestManager
import kotlin.coroutines.cancellation.CancellationException

/**
 * Theme and wallpaper datasets from the server. A failed request or an answer with an error code
 * gives null (or an empty list), which the repositories treat as "no data".
 */
object DatasetRemoteDataSource {

    /**
     * A getter, so the API is looked up from RequestManager on every access rather than held.
     */
    private val api: ThemeApi get() = RequestManager.getInstance().themeApi

    private suspend fun <T> fetch(request: suspend () -> ResultData<T>?): T? {
        return try {
            val result = request()
            // Only errorCode 0 counts as success; a null result or any other code gives null.
            if (result != null && result.errorCode == 0) result.data else null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    suspend fun getKeyboardPageData(dataSet: String): List<PageSectionItem> =
        fetch<PageDataset> { api.fetchPageDataset(dataSet) }?.sections ?: emptyList()

    /**
     * Paged by offset and size, 20 by default; only the first section's items are kept, and a page
     * with no sections gives an empty list.
     */
    suspend fun getKeyboardSectionData(sectionKey: String, offset: Int, size: Int = 20): List<PageItem> =
        fetch<PageDataset> { api.fetchThemeCategoryResources(sectionKey, offset, size) }
            ?.sections?.firstOrNull()?.items ?: emptyList()

    suspend fun getKeyboardTheme(resKey: String): ResourceThemeData? =
        fetch { api.fetchThemeResource(resKey) }

    suspend fun getWallpaperPageData(dataSet: String): PageDataset? =
        fetch { api.fetchWallpaperPageDataset(dataSet) }

    suspend fun getWallpaperSectionData(sectionKey: String, offset: Int, size: Int = 20): PageDataset? =
        fetch { api.fetchWallpaperCategoryResources(sectionKey, offset, size) }

    suspend fun getWallpaperResource(resKey: String): ResourceWallpaperData? =
        fetch { api.fetchWallpaperResource(resKey) }
}
