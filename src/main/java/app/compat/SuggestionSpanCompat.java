/*
 * Reads the public static FLAG_AUTO_CORRECTION constant from SuggestionSpan by reflection during
 * class initialization. autoCorrectionFlag holds the boxed value, or null whenever the lookup or
 * the read fails, so every use must null-check it first.
 */
package app.compat;

import android.text.TextUtils;
import android.text.style.SuggestionSpan;
import android.util.Log;

import java.lang.reflect.Field;

public final class SuggestionSpanCompat {
    public static final Integer autoCorrectionFlag;

    static {
        Object obj = null;
        Field field = null;
        if (!TextUtils.isEmpty("FLAG_AUTO_CORRECTION")) {
            try {
                field = SuggestionSpan.class.getField("FLAG_AUTO_CORRECTION");
            } catch (SecurityException | NoSuchFieldException ignored) {
                // the constant is not available here
            }
        }
        if (field != null) {
            try {
                // The static field is read with a null receiver; any exception is logged under
                // CompatUtils and obj stays null.
                obj = field.get(null);
            } catch (Exception e) {
                Log.e("CompatUtils", "Exception in getFieldValue", e);
            }
        }
        // Reflection boxes an int field as Integer, so the cast holds, and a null obj passes
        // through it unchanged.
        autoCorrectionFlag = (Integer) obj;
    }
}
