/*
 * Lookups a theme answers by key or resource id: drawables, their URIs, opacity, colours and
 * colour state lists. Theme2 implements it.
 */
package app.keyboard.theme;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;

public interface ThemeResourceProvider {

    Drawable loadDrawable(String uri);

    Uri getDrawableUri(String uri);

    int getOpacity(String key, int defValue);

    Drawable getDrawable(int resId);

    ColorStateList getColorStateList(String key);

    int getColor(String key);
}
