/*
 * Reads the public static IME_FLAG_FORCE_ASCII constant from EditorInfo by reflection, once, when
 * the class initializes. forceAsciiFlag then holds its boxed value, or null when the field is
 * missing, blocked or unreadable, so callers must null-check it before unboxing.
 */
package app.compat;

import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.EditorInfo;

import java.lang.reflect.Field;

public final class ImeFlagCompat {
    public static final Integer forceAsciiFlag;

    static {
        Object obj = null;
        Field field = null;
        if (!TextUtils.isEmpty("IME_FLAG_FORCE_ASCII")) {
            try {
                // getField finds only public fields; a missing field or a security refusal is
                // swallowed and leaves field null.
                field = EditorInfo.class.getField("IME_FLAG_FORCE_ASCII");
            } catch (SecurityException | NoSuchFieldException ignored) {
                // the constant is not available here
            }
        }
        if (field != null) {
            try {
                // A null receiver is enough because the field is static; a read failure is logged
                // and leaves obj null.
                obj = field.get(null);
            } catch (Exception e) {
                Log.e("CompatUtils", "Exception in getFieldValue", e);
            }
        }
        forceAsciiFlag = (Integer) obj;
    }
}
