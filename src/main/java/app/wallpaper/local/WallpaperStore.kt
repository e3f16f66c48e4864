/*
 * Keeps a list of wallpapers as one JSON file that is rewritten whole on each change. add and
 * delete read the list, filter it by key and save it, all under the object's lock, so two calls
 * can't lose each other's edits.
 */
package app.wallpaper.local

import appcontext.AppContextHolder
import com.bralerix.data.model.wallpaper.Wallpaper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File

/**
 * The wallpapers kept on this device (those the user unlocked), as one JSON file in the app's
 * files dir. A wallpaper is stored once per key; the latest add replaces an earlier one.
 */
object WallpaperStore {

    private val gson = Gson()

    /**
     * Resolved on every access, so AppContextHolder.init must have run before any call.
     */
    private val file: File
        get() = File(AppContextHolder.getInstance().context.filesDir, "local_wallpapers.json")

    @Synchronized
    fun list(): List<Wallpaper> {
        val stored = file
        if (!stored.exists()) return emptyList()
        return try {
            gson.fromJson<List<Wallpaper>>(stored.readText(), object : TypeToken<List<Wallpaper>>() {}.type)
                ?: emptyList()
        } catch (e: Exception) {
            // A file that can't be parsed reads as empty, and the next add overwrites it.
            emptyList()
        }
    }

    @Synchronized
    fun add(wallpaper: Wallpaper) {
        // A matching key is dropped first, so the newest version ends up last in the file.
        save(list().filter { it.key != wallpaper.key } + wallpaper)
    }

    @Synchronized
    fun delete(wallpaper: Wallpaper) {
        save(list().filter { it.key != wallpaper.key })
    }

    private fun save(wallpapers: List<Wallpaper>) {
        file.writeText(gson.toJson(wallpapers))
    }
}
