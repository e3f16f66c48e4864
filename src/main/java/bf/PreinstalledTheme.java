/*
 * A user-made theme, type 6, that takes only its keyboard background from a picture saved under
 * its time stamp. Everything else comes from the palette, which createPalette builds on the WIND
 * style. loadDrawable, getThemeDrawable and createIcon all read that picture, while colours,
 * opacities and other drawables go straight to the palette.
 */
package bf;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bralerix.model.CustomTheme2;
import com.ikeyboard.theme.pink.roses.R;

import app.keyboard.theme.Theme2;
import app.keyboard.theme.ThemeManager;
import cf.LocalTheme;

import java.io.File;

/**
 * DIY theme made in the theme editor; its id is the custom theme's time stamp. The keyboard
 * background is the editor's saved picture, and the rest comes from the palette.
 */
public final class PreinstalledTheme extends Theme2 {

    public final CustomTheme2 info;
    public final String name = "diy";

    public PreinstalledTheme(CustomTheme2 info) {
        super(info);
        this.info = info;
    }

    @Override
    public int getThemeType() {
        return 6;
    }

    @Override
    public Drawable loadDrawable(String name) {
        if ("keyboard_background".equals(name)) {
            // The picture is named after the time stamp in the private custom_theme directory, so
            // a stamp of 12345 reads 12345.jpg.
            File file = new File(context.getDir("custom_theme", Context.MODE_PRIVATE), info.timeStamp + ".jpg");
            if (file.exists()) {
                // A file that exists but can't be decoded returns null here, not the palette's
                // drawable.
                return Drawable.createFromPath(file.getAbsolutePath());
            }
        }
        return palette.loadDrawable(name);
    }

    @Override
    public Uri getDrawableUri(String uri) {
        return null;
    }

    @Override
    public int getOpacity(String key, int defValue) {
        return palette.getOpacity(key, defValue);
    }

    @Override
    public Drawable getDrawable(int resId) {
        return palette.getDrawable(resId);
    }

    @Override
    public Drawable getThemeDrawable(String uri) {
        // Only the keyboardBackground uri maps to the saved picture; any other uri, or a missing
        // picture, falls to the palette.
        Drawable drawable = "keyboardBackground".equals(uri) ? loadDrawable("keyboard_background") : null;
        return drawable != null ? drawable : palette.getThemeDrawable(uri);
    }

    @Override
    public ColorStateList getColorStateList(String key) {
        return palette.getColorStateList(key);
    }

    @Override
    public int getColor(String key) {
        return palette.getColor(key);
    }

    @Override
    public LocalTheme createPalette() {
        return ThemeManager.Holder.INSTANCE.createLocalTheme(R.style.KeyboardTheme_WIND);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getId() {
        // The id is the time stamp as text, so two themes with the same stamp share an id.
        return String.valueOf(info.timeStamp);
    }

    @Override
    public Drawable createIcon() {
        return loadDrawable("keyboard_background");
    }

    @Override
    public int getSortOrder() {
        return 0;
    }

    @Override
    public void onRelease() {
    }
}
