package app.keyboard.theme;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import cf.LocalTheme;

import com.ikeyboard.theme.pink.roses.R;
import com.kika.parallax.image.feature.parallax.model.ParallaxImage;
import com.bralerix.model.CustomTheme2;

import app.theme.config.ThemeConfig;

import app.keyboard.Key;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import appcontext.AppContextHolder;

/**
 * Base class for keyboard themes: exposes drawables, colours and per-key
 * overrides, all with neutral defaults.
 */
public abstract class Theme2 implements ThemeResourceProvider {

    /** Theme ID, compared in {@link #equals(Object)}. */
    public String themeId;

    /** Theme display name. */
    public String themeName;

    /** Package the theme comes from, or null. */
    public String packageName;

    /**
     * Application context taken from the global holder at construction, whichever constructor is
     * used.
     */
    public Context context;
    /**
     * The associated colour palette.
     */
    public LocalTheme palette;
    /**
     * Numeric theme type identifier.
     */
    public int themeType;
    /**
     * Sort order.
     */
    public int sortOrder;
    /**
     * Lazily-created theme icon.
     */
    public Drawable cachedIcon;
    /**
     * Internal attribute cache backed by an {@link ArrayMap}.
     */
    public ArrayMap<String, Object> attributeCache;
    /**
     * Drawable cache backed by a {@link SparseArray}.
     */
    public SparseArray<Drawable> drawableCache;

    public Theme2() {
        init();
    }

    public Theme2(int type) {
        init();
    }

    public Theme2(Context context) {
        init();
    }

    public Theme2(CustomTheme2 theme) {
        init();
    }

    /**
     * Reads getThemeType from the constructor, before subclass fields are set, so overrides must
     * not depend on instance state.
     */
    private void init() {
        themeType = getThemeType();
        context = AppContextHolder.getInstance().getContext();
        attributeCache = new ArrayMap<>();
        drawableCache = new SparseArray<>();
    }

    /**
     * True for the number, number grid, phone and phone symbols layouts only.
     */
    public static boolean isNumberLayout(int resId) {
        return resId == R.xml.kbd_number || resId == R.xml.kbd_number_grid
                || resId == R.xml.kbd_phone || resId == R.xml.kbd_phone_symbols;
    }

    /**
     * Exactly four negative key codes, -21 through -24, count as mode keys.
     */
    public static boolean isModeKey(int code) {
        return code == -21 || code == -22
                || code == -23 || code == -24;
    }

    /**
     * Mixes negative special codes with the character codes 32 and 10, so space and newline count
     * as action keys too.
     */
    public static boolean isActionKey(int code) {
        return code == -1 || code == -5
                || code == -3
                || code == -11 || code == 32
                || code == 10 || code == -12;
    }

    /**
     * Per-key opacity (0-255), default 255.
     *
     * @param key the key to check opacity for
     * @return opacity value 0-255
     */
    public int getKeyOpacity(Key key) {
        // 255 is fully opaque; subclasses override this for per-key transparency.
        return 255;
    }

    public boolean hasCustomBackground() {
        return false;
    }

    public boolean isTransparent() {
        return false;
    }

    public boolean supportsDrag() {
        return false;
    }

    public boolean hasShadow() {
        return false;
    }

    public Set<Key> getKeySet() {
        return null;
    }

    /**
     * @return whether the key is hidden, default is {@code false}
     */
    public boolean isKeyHidden(Key key) {
        return false;
    }

    /**
     * @return the key offset, default is {@code 0}
     */
    public float getKeyOffset(Key key) {
        return 0.0F;
    }

    /**
     * Looks up a drawable by name.
     *
     * @return the drawable, or {@code null} if not overridden by this theme
     */
    public Drawable getThemeDrawable(String uri) {
        return null;
    }

    /**
     * Resolves a drawable by name through {@link #getThemeDrawable(String)}.
     */
    public Drawable resolveDrawable(String uri) {
        // Hook for subclasses that need to fall back when getThemeDrawable returns null; by
        // default it adds nothing.
        return getThemeDrawable(uri);
    }

    /**
     * Lets subclasses modify a key's drawable before it is used.
     *
     * @param key      the key that is about to be rendered, not modified
     * @param drawable the drawable to use, not modified
     * @return the drawable to use, by default the input drawable
     */
    public Drawable applyKeyDrawable(Key key, Drawable drawable) {
        return drawable;
    }

    /**
     * Looks up a theme file drawable by name, by default through {@link #loadDrawable(String)}.
     */
    public Drawable getDrawable(String name) {
        return loadDrawable(name);
    }

    public Drawable loadBackground() {
        return getDrawable("keyboard_background");
    }

    /**
     * @return the key's icon, default is {@code null}
     */
    public Drawable getKeyIcon(Key key) {
        return null;
    }

    public boolean hasLedBackground() {
        return false;
    }

    public boolean isStretched() {
        return false;
    }

    /**
     * @return the key background, default is {@code null}
     */
    public Drawable getKeyBackground(Key key) {
        return null;
    }

    /**
     * @return the sound id for the key, default is {@code 0}
     */
    public int getKeySound(Key key, SoundPool pool) {
        return 0;
    }

    @Nullable
    public ParallaxImage getParallaxImage() {
        return null;
    }

    public float getKeyWidth(Key key) {
        return 0.0F;
    }

    public float getKeyHeight(Key key) {
        return 0.0F;
    }

    /**
     * @return the key scale, default is {@code 1}
     */
    public float getKeyScale(Key key) {
        // 1 leaves the key at its normal size.
        return 1.0F;
    }

    public boolean isSplit() {
        return false;
    }

    public boolean isCompact() {
        return false;
    }

    public boolean isLocked() {
        return false;
    }

    public boolean isAnimated() {
        return false;
    }

    public boolean usesParallax() {
        return false;
    }

    public boolean hasSound() {
        return false;
    }

    /**
     * @return the theme's type identifier.
     */
    public abstract int getThemeType();

    /**
     * Creates the theme's color palette.
     */
    public abstract LocalTheme createPalette();

    /**
     * @return the theme's display name.
     */
    public abstract String getName();

    /**
     * Refreshes the id, name, palette and sort order from the subclass.
     */
    public final void refreshFields() {
        // getId, getName, createPalette and getSortOrder run in this order, overwriting the cached
        // fields; equals and hashCode read themeId, so call this before themes are compared or
        // hashed.
        this.themeId = this.getId();
        this.themeName = this.getName();
        this.palette = this.createPalette();
        this.sortOrder = this.getSortOrder();
    }

    /**
     * @return the theme's unique identifier.
     */
    public abstract String getId();

    /**
     * Creates the theme's icon; called lazily by {@link #getIcon()}.
     */
    public abstract Drawable createIcon();

    public void onApply() {
    }

    public float getKeyAlpha(Key key) {
        return 1.0F;
    }

    /**
     * @return the theme's sort order.
     */
    public abstract int getSortOrder();

    /**
     * @return a list of {@link ThemeConfig.GravityIcon} configs, default is an empty list
     */
    public List<ThemeConfig.GravityIcon> getKeyList() {
        return new ArrayList<>();
    }

    public float getKeyPaddingTop(Key key) {
        return 0.0F;
    }

    public float getKeyPaddingLeft(Key key) {
        return 0.0F;
    }

    public abstract void onRelease();

    /**
     * Equal themes share type, sort order and id; a null themeId equals only another null one.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Theme2)) return false;
        final Theme2 other = (Theme2) o;
        if (this.themeType != other.themeType) return false;
        if (this.sortOrder != other.sortOrder) return false;
        return Objects.equals(this.themeId, other.themeId);
    }

    @Override
    public final int hashCode() {
        // Uses the same three fields as equals so equal themes hash alike; e.g. type 7, order 1
        // starts as 7*31+1 = 218 before the id hash.
        int result = this.themeType;
        result = result * 31 + this.sortOrder;
        result = result * 31 + Objects.hashCode(this.themeId);
        return result;
    }

    /**
     * @return a cached icon for this theme, lazily created via {@link #createIcon()}
     */
    public final Drawable getIcon() {
        // A null result from createIcon is not cached, so it is retried on every call.
        if (this.cachedIcon == null) {
            this.cachedIcon = this.createIcon();
        }
        return this.cachedIcon;
    }
}
