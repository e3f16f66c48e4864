/*
 * A Theme2 with no resources of its own: it reports theme type 7 and sort order 1, and each
 * drawable, URI, colour, palette, name, id and icon lookup returns null or 0.
 */
package app.keyboard.theme;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import cf.LocalTheme;

public final class DefaultTheme extends Theme2 {

    @Override
    public int getThemeType() {
        // Theme2's constructor stores this value as themeType, which equals and hashCode compare
        // along with sortOrder and themeId.
        return 7;
    }

    @Override
    public Drawable loadDrawable(String uri) {
        return null;
    }

    @Override
    public Uri getDrawableUri(String uri) {
        return null;
    }

    @Override
    public int getOpacity(String key, int defValue) {
        // Returns 0 whatever defValue is passed.
        return 0;
    }

    @Override
    public Drawable getDrawable(int resId) {
        return null;
    }

    @Override
    public ColorStateList getColorStateList(String key) {
        return null;
    }

    @Override
    public int getColor(String key) {
        return 0;
    }

    @Override
    public LocalTheme createPalette() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public Drawable createIcon() {
        return null;
    }

    @Override
    public int getSortOrder() {
        return 1;
    }

    @Override
    public void onRelease() {
    }
}
