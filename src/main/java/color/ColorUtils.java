/*
 * createColorStateList wraps one colour, so the button shows that same colour in every state.
 */
package color;

import android.content.Context;
import android.content.res.ColorStateList;

/**
 * Colour helpers for dialog buttons.
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    public static ColorStateList createColorStateList(Context context, int color) {
        return ColorStateList.valueOf(color);
    }
}
