/*
 * A theme backed by one of this app's style resources. Each lookup turns a name into an attribute
 * id, reads it from the style through a TypedArray and recycles that array. Drawables fall back to
 * an app drawable of the same name. It is its own palette, so any fallback chain that reaches it
 * ends here.
 */
package cf;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import app.keyboard.theme.Theme2;
import app.theme.remote.ThemeResources;

/**
 * Theme built into the app as a style: its attributes are looked up by name, and drawables the
 * style lacks come from the app's drawables of that name. It is also the palette other themes
 * fall back to.
 */
public final class LocalTheme extends Theme2 {

    public final int styleResId;

    public LocalTheme(int styleResId) {
        this.styleResId = styleResId;
        // The package name is always this app's own.
        this.packageName = context.getPackageName();
    }

    private TypedArray obtain(String name) {
        // An unknown name gives id 0, which yields null here and lets each caller use its default.
        int attr = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        return attr == 0 ? null : context.obtainStyledAttributes(styleResId, new int[]{attr});
    }

    @Override
    public int getThemeType() {
        return 1;
    }

    @Override
    public Drawable loadDrawable(String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id == 0 ? null : ContextCompat.getDrawable(context, id);
    }

    @Override
    public Uri getDrawableUri(String uri) {
        return null;
    }

    @Override
    public int getOpacity(String key, int defValue) {
        TypedArray array = obtain(key);
        if (array == null) {
            return defValue;
        }
        // The attribute is read as a colour, and defValue is returned when the style doesn't set
        // it.
        int value = array.getColor(0, defValue);
        // TypedArrays are pooled, so each one is recycled after its single read.
        array.recycle();
        return value;
    }

    @Override
    public Drawable getDrawable(int resId) {
        // The int is an index into KEY_ICON_NAMES, not a resource id; an index out of range gives
        // null.
        if (resId < 0 || resId >= ThemeResources.KEY_ICON_NAMES.length) {
            return null;
        }
        return getThemeDrawable(ThemeResources.KEY_ICON_NAMES[resId]);
    }

    @Override
    public Drawable getThemeDrawable(String uri) {
        TypedArray array = obtain(uri);
        Drawable drawable = array == null ? null : array.getDrawable(0);
        if (array != null) {
            array.recycle();
        }
        // A style attribute wins over an app drawable with the same name.
        return drawable != null ? drawable : loadDrawable(uri);
    }

    @Override
    public ColorStateList getColorStateList(String key) {
        TypedArray array = obtain(key);
        if (array == null) {
            return null;
        }
        ColorStateList list = array.getColorStateList(0);
        array.recycle();
        return list;
    }

    @Override
    public int getColor(String key) {
        // Unset or unknown colours read as 0.
        return getOpacity(key, 0);
    }

    @Override
    public LocalTheme createPalette() {
        return this;
    }

    @Override
    public String getName() {
        String name = context.getResources().getResourceEntryName(styleResId);
        // Keeps the part after the last dot, so KeyboardTheme.WIND becomes WIND; a name without a
        // dot is kept whole.
        return name.substring(name.lastIndexOf('.') + 1);
    }

    @Override
    public String getId() {
        return context.getResources().getResourceEntryName(styleResId);
    }

    @Override
    public Drawable createIcon() {
        // Null when the app has no keyboard_preview drawable.
        return loadDrawable("keyboard_preview");
    }

    @Override
    public int getSortOrder() {
        return 0;
    }

    @Override
    public void onRelease() {
    }
}
