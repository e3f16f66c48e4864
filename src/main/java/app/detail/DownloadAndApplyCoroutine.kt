/*
 * Fetches the wallpaper's full resource, then hands its image URL, or an empty string, with option
 * to loadPreview.
 */
package app.detail

import app.repository.WallpaperRepository
import com.bralerix.data.model.wallpaper.Wallpaper

suspend fun WallpaperSetAsFragment.downloadWallpaperThenApply(wallpaper: Wallpaper, option: Int?) {
    val wp = WallpaperRepository.getWallpaperResource(wallpaper)

    val imageUrl = wp?.content?.imageUrl ?: ""

    loadPreview(imageUrl, option)
}
