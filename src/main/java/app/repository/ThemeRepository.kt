/*
 * Fetches one keyboard theme by id from the remote dataset source and copies its fields into a new
 * Theme, and separately loads the items of the keyboard exit page's first section. fetchTheme
 * returns null when the resource or its item is missing. Otherwise it returns a populated Theme,
 * even when the theme content or author is absent.
 */
package app.repository

import com.kika.kikaguide.moduleBussiness.theme.model.Designer
import com.kika.kikaguide.moduleBussiness.theme.model.Theme
import com.bralerix.data.model.dataset.PageItem
import data.remote.dataset.DatasetRemoteDataSource

object ThemeRepository {

    suspend fun fetchTheme(themeId: String): Theme? {
        val resource = DatasetRemoteDataSource.getKeyboardTheme(themeId) ?: return null
        val item = resource.item ?: return null

        return Theme().apply {
            // Missing key, title and package name become empty strings rather than null.
            key = item.key ?: ""
            name = item.title ?: ""
            pkg_name = item.pkgName ?: ""
            item.author?.let { a ->
                author = Designer().apply {
                    name = a.name
                    key = a.key
                    icon = a.photoUrl
                    link = a.homeUrl
                }
            }
            item.themeContent?.let { tc ->
                // Empty values fall back to the still image; missing values stay null.
                icon = tc.pushIcon?.let { if (it.isEmpty()) tc.imgPreview else it }
                // For example, imgGif "" gives the plain img, while a null imgGif leaves preview
                // null.
                preview = tc.imgGif?.let { if (it.isEmpty()) tc.img else it }
                previewCompress = tc.imgPreviewGif?.let { if (it.isEmpty()) tc.imgPreview else it }
                download_url = tc.androidRawZipUrl
                // Unlike icon, pushIcon and pushBanner store an empty string when the source is
                // null.
                pushIcon = tc.pushIcon ?: ""
                pushBanner = tc.pushBanner ?: ""
                android_raw_zip_url = tc.androidRawZipUrl
                noadZipSize = tc.noadZipSize
            }
        }
    }

    suspend fun getKeyboardRedeemSections(): List<PageItem> {
        val sections = DatasetRemoteDataSource.getKeyboardPageData("kbtheme_exit")
        // An empty page yields an empty list without a second request.
        if (sections.isEmpty()) return emptyList()
        // Only the first section is used; a null key is sent as an empty string.
        val sectionKey = sections[0].key ?: ""
        // Requests page 0 with up to 100 items.
        return DatasetRemoteDataSource.getKeyboardSectionData(sectionKey, 0, size = 100)
    }
}
