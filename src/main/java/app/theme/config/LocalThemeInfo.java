/*
 * Resolves each theme attribute first from the named package's resources, looking the key up by
 * name as a drawable or color resource. When that lookup returns 0, it falls back to the inherited
 * palette. The package Context chosen in the constructor serves every lookup as well as the
 * display name and the icon. createPalette supplies the fallback from a fixed keyboard style.
 */
package app.theme.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.core.content.res.ResourcesCompat;

import com.ikeyboard.theme.pink.roses.R;

import app.keyboard.theme.Theme2;
import app.keyboard.theme.ThemeManager;
import cf.LocalTheme;

/**
 * Theme of an installed app package, this app's own included: drawables and colours are the
 * package's resources of the same name, and the rest comes from the palette.
 */
public final class LocalThemeInfo extends Theme2 {

    public final Context packageContext;
    /**
     * Preview images are the package's own drawables.
     */
    public final LocalThemeInfo preview;

    public LocalThemeInfo(Context context, String packageName) {
        Context packageContext = context;
        // This app's own package uses the given context. Another package gets its own package
        // context, and a package that cannot be found falls back to the given context.
        if (!packageName.equals(context.getPackageName())) {
            try {
                packageContext = context.createPackageContext(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                packageContext = context;
            }
        }
        this.packageContext = packageContext;
        this.packageName = packageName;
        this.preview = this;
    }

    private int resourceId(String name, String type) {
        // A null name yields 0 without a lookup; getIdentifier also returns 0 when no such
        // resource exists, and callers treat 0 as absent.
        return name == null ? 0 : packageContext.getResources().getIdentifier(name, type, packageName);
    }

    @Override
    public int getThemeType() {
        return 2;
    }

    @Override
    public Drawable loadDrawable(String name) {
        int id = resourceId(name, "drawable");
        return id == 0 ? null : ResourcesCompat.getDrawable(packageContext.getResources(), id, null);
    }

    @Override
    public Uri getDrawableUri(String uri) {
        return null;
    }

    @Override
    public int getOpacity(String key, int defValue) {
        int id = resourceId(key, "color");
        // Despite its name, this returns a found color resource's colour value; otherwise it
        // returns the palette's answer for the same key and default.
        return id == 0 ? palette.getOpacity(key, defValue) : ResourcesCompat.getColor(packageContext.getResources(), id, null);
    }

    @Override
    public Drawable getDrawable(int resId) {
        return palette.getDrawable(resId);
    }

    @Override
    public Drawable getThemeDrawable(String uri) {
        Drawable drawable = loadDrawable(uri);
        return drawable != null ? drawable : palette.getThemeDrawable(uri);
    }

    @Override
    public ColorStateList getColorStateList(String key) {
        int id = resourceId(key, "color");
        Resources resources = packageContext.getResources();
        return id == 0 ? palette.getColorStateList(key) : ResourcesCompat.getColorStateList(resources, id, null);
    }

    @Override
    public int getColor(String key) {
        // Delegates to getOpacity with a default of 0, so an absent key goes to the palette with 0
        // as its default.
        return getOpacity(key, 0);
    }

    @Override
    public LocalTheme createPalette() {
        return ThemeManager.Holder.INSTANCE.createLocalTheme(R.style.KeyboardTheme_WIND);
    }

    @Override
    public String getName() {
        // The app label of whichever package the context belongs to, read through that context's
        // package manager.
        return packageContext.getApplicationInfo().loadLabel(packageContext.getPackageManager()).toString();
    }

    @Override
    public String getId() {
        return packageName;
    }

    @Override
    public Drawable createIcon() {
        // Null when the package has no drawable named keyboard_preview.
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
