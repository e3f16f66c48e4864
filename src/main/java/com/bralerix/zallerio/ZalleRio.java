/*
 * Keeps the applied cool-font style in a static field, loads it from preferences on first access,
 * and writes it back along with the manager's applied font.
 */
package com.bralerix.zallerio;

import android.content.Context;

import app.observer.ZalleRioManager;
import com.bralerix.zallerio.model.ZalleRioResouce;
import util.Prefs;

/**
 * The cool-font style the keyboard types in: the applied font's preview, kept in the preferences.
 */
public final class ZalleRio {
    public static String sZalleRioStyle;
    private static ZalleRio instance;

    static {
        // The keyboard reads sZalleRioStyle directly, so the stored style is loaded with the class.
        getInstance();
    }

    /**
     * The preference is read only on the first call; later reads come from the field.
     */
    public static synchronized ZalleRio getInstance() {
        if (instance == null) {
            instance = new ZalleRio();
            sZalleRioStyle = Prefs.getString("zallerio_style", "");
        }
        return instance;
    }

    public final String getZalleRioStyle() {
        return sZalleRioStyle;
    }

    public final void writeZalleRioStyle(Context context, String style, ZalleRioResouce font) {
        // The field is set first, then the stored preference, then the manager, so readers of the
        // field see the new style at once.
        sZalleRioStyle = style;
        Prefs.putString("zallerio_style", sZalleRioStyle);
        ZalleRioManager.getInstance().setAppliedZalleRio(font);
    }
}
