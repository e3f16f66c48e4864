/*
 * Derives a toolbar color from a drawable with Palette, falling back to the given color resource
 * whenever there is no drawable, no usable swatch, or any exception.
 */
package tryout

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.palette.graphics.Palette

fun parseVibrantColorForTheme(context: Context, @ColorRes defaultActionBarColorRes: Int, drawable: Drawable?): Int {
    var ret: Int = ContextCompat.getColor(context, defaultActionBarColorRes)
    try {
        // The return inside also leaves the whole function, so a null drawable yields the default
        // color and bitmap!! below cannot fail.
        val bitmap = drawable?.toBitmap().also {
            if (it == null) return ret
        }
        var swatch: Palette.Swatch? = null
        try {

            // 获取Swatch
            val palette = Palette.from(bitmap!!).generate()
            swatch = palette.vibrantSwatch ?: palette.lightMutedSwatch
                ?: palette.mutedSwatch ?: palette.lightVibrantSwatch
        } catch (t: Throwable) {
            t.printStackTrace()
        }


        // 判断是不是应该做些变更
        if (swatch == null) return ret

        ret = swatch.rgb
    } catch (t: Throwable) {
        t.printStackTrace()
    }
    return ret
}
