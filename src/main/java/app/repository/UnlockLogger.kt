/*
 * Builds, when invoked, a message listing the given wallpapers' keys.
 */
package app.repository

import com.bralerix.data.model.wallpaper.Wallpaper

internal class UnlockLogger(private val list: List<Wallpaper>) : () -> String {
    override fun invoke(): String = "unlocked ${list.map { it.key }}"
}
