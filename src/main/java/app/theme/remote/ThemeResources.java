/*
 * Serves a keyboard theme from an unpacked directory on disk, answering requests for key
 * backgrounds, icons, sounds, colors and named drawables from that directory's resources and from
 * the assets/keyboard.conf settings. Anything the directory does not supply falls back to the
 * inherited palette. The constructor opens the config if present and builds a
 * themeres.ThemeResources loader over the path. Every drawable and bitmap request then goes
 * through loadResourceDrawable or loadBitmap. Per-key values come from
 * ThemeConfig.selectKeyMapForKey plus findKey, where a style value of "do_not_follow_default"
 * keeps the default and "none" removes it. Results are cached in four places: key backgrounds in
 * the config's drawableCache, the preview background in keyPreviewBackground, suggestion buttons
 * in drawableMap, and composed color lists in the loader's color cache.
 */
package app.theme.remote;

import app.keyboard.theme.Theme2;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.media.SoundPool;
import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.ikeyboard.theme.pink.roses.R;
import com.kika.parallax.image.feature.parallax.model.Layer;
import com.kika.parallax.image.feature.parallax.model.Mask;
import com.kika.parallax.image.feature.parallax.model.ParallaxImage;
import com.kika.parallax.image.feature.parallax.model.Power;
import com.kika.parallax.image.feature.parallax.model.Resolution;

import app.theme.config.ResourceNames;
import app.theme.config.ThemeConfig;
import app.theme.config.ThemeConfig.ButtonTransform;
import app.theme.config.ThemeConfig.GravityConfig;
import app.theme.config.ThemeConfig.GravityIcon;
import app.theme.config.ThemeConfig.KeyStyle;
import app.theme.config.ThemeConfig.LayerMask;
import app.theme.config.ThemeConfig.Offset;
import app.theme.config.ThemeConfig.ParallaxConfig;
import app.theme.config.ThemeConfig.ParallaxLayer;

import util.FileUtils;

import app.input.AppLocale;
import app.keyboard.theme.ThemeManager;
import cf.LocalTheme;
import app.keyboard.Key;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class ThemeResources extends Theme2 {

    public static final String[] PRELOAD_KEYS = new String[]
            {"sym_keyboard_delete_normal", "keyboard_background", "sym_keyboard_return_normal"};

    /**
     * Entries are identified by position, not by name: index 0 is "undefined" and
     * "sym_keyboard_space" sits at both index 4 and index 10. For id 6, getDrawable loads
     * "sym_keyboard_search" rather than the "sym_keyboard_search_keyboard" entry at that index.
     */
    public static final String[] KEY_ICON_NAMES = {"undefined", "sym_keyboard_shift", "sym_keyboard_delete",
            "sym_keyboard_settings", "sym_keyboard_space", "sym_keyboard_return", "sym_keyboard_search_keyboard",
            "sym_keyboard_tab", "sym_keyboard_mic", "sym_keyboard_label_mic", "sym_keyboard_space",
            "sym_keyboard_shift_locked", "sym_keyboard_voice_off", "sym_keyboard_feedback_tab",
            "sym_keyboard_language_switch", "sym_keyboard_zwnj", "sym_keyboard_zwj", "sym_keyboard_smiley",
            "sym_keyboard_arrow_key_up", "sym_keyboard_arrow_key_down", "sym_keyboard_arrow_key_left",
            "sym_keyboard_arrow_key_right", "sym_keyboard_voice_key", "sym_keyboard_shift_key_shifted_locked",
            "sym_keyboard_number_grid"};

    /**
     * Built in the constructor; loadBitmap, loadResourceDrawable, getColorValue and
     * getColorStateList2 each return a default or null when it is null.
     */
    public themeres.ThemeResources resourceLoader;

    /**
     * Key icon drawables indexed by icon id.
     */
    public final ArrayList<Drawable> drawableCache2;

    /**
     * Returned by getName, which replaces null with an empty string.
     */
    public final String themeId2;
    /**
     * Root of the unpacked theme: the config is read from assets/keyboard.conf beneath it and the
     * background video from res/raw beneath it.
     */
    public final String themePath;
    /**
     * Also serves as packageName and as getId's result; when empty, every resource lookup in this
     * class returns null or its default.
     */
    public final String themeDir;
    /**
     * Cache for the suggestion-strip buttons, filled all at once by getThemeDrawable and only when
     * all four images load.
     */
    public final HashMap<String, Drawable> drawableMap;
    public final ThemeConfig keyboardConfig;
    /**
     * Built lazily by getThemeDrawable("keyPreviewBG") on its first call and then reused for the
     * life of this object.
     */
    public StateListDrawable keyPreviewBackground;

    public ThemeResources(String themeId, String themePath, String themeDir) {
        this.drawableCache2 = new ArrayList<>();
        this.themeId2 = themeId;
        this.themePath = themePath;
        this.themeDir = themeDir;
        this.drawableMap = new HashMap<>();
        // The inherited packageName is set to the directory id, not to a package of an installed
        // app.
        this.packageName = themeDir;
        // The loader uses the context inherited from Theme2 and reads the theme's resources from
        // themePath.
        this.resourceLoader = new themeres.ThemeResources(context, themePath);

        // For example, themePath "/data/t" gives "/data/t/assets/keyboard.conf".
        String configPath = themePath + "/assets/" + "keyboard.conf";
        File config = new File(configPath);

        // The stream stays null when the file is absent or cannot be opened, and ThemeConfig is
        // then built with null.
        FileInputStream is = null;
        try {
            if (config.exists()) {
                is = new FileInputStream(config);
            }
        } catch (FileNotFoundException ignore) {
        }
        this.keyboardConfig = new ThemeConfig(is);
    }

    @Override
    @SuppressLint("WrongConstant")
    public final LocalTheme createPalette() {
        // Asks ThemeManager's shared instance for a LocalTheme built from the app's
        // KeyboardTheme_WIND style.
        return ThemeManager.Holder.INSTANCE.createLocalTheme(R.style.KeyboardTheme_WIND);
    }

    /**
     * Applies the same checks as ThemeDirectory.isValid, using themeDir where that class uses
     * packageName.
     */
    public final boolean hasValidResources() {
        String id = this.themeDir;
        String path = this.themePath;
        if (TextUtils.isEmpty(path) ||
                TextUtils.isEmpty(id) ||
                !FileUtils.dirExists(new File(path)) ||
                !FileUtils.fileExists(new File(path + File.separator + "res/colors.xml"))) {
            return false;
        }

        return true;
    }

    /**
     * Returns the background configured for the key, or {@code rawDrawable} when the key follows the default.
     */
    @Override
    public final Drawable applyKeyDrawable(Key key, Drawable rawDrawable) {
        ThemeConfig c = this.keyboardConfig;
        Drawable result = rawDrawable;

        // Only keys for which shouldShowKey returns false get a themed background; all other keys
        // keep rawDrawable.
        if (!c.shouldShowKey(key)) {
            Map<String, KeyStyle> keyMap = c.selectKeyMapForKey(key);
            if (keyMap != null) {
                String id = c.getKeyName(key);
                // Looks up the key's "Background" style; a missing style, a null value or
                // "do_not_follow_default" leaves rawDrawable in place.
                KeyStyle keyStyle = c.findKey(keyMap, id, "Background");
                if (keyStyle != null && keyStyle.background != null
                        && !"do_not_follow_default".equals(keyStyle.background)) {
                    // The value "none" returns null, so the key is drawn with no background at
                    // all.
                    if ("none".equals(keyStyle.background)) {
                        result = null;
                    } else {
                        String keyName = null;
                        // For an enabled key, a name ending in "_normal" is swapped for its
                        // pressed form, e.g. "key_bg_normal" becomes "key_bg_pressed"; any other
                        // name is used unchanged.
                        if (key.isEnabled) {
                            // 处理对应的状态子返回
                            if (keyStyle.background.endsWith("_normal")) {
                                final int index = keyStyle.background.lastIndexOf("_normal");
                                String subName = keyStyle.background.substring(0, index);
                                keyName = subName + "_" + "pressed";
                            } else {
                                keyName = keyStyle.background;
                            }
                        } else {
                            keyName = keyStyle.background;
                        }

                        // The cache is keyed by the final resource name. A failed load is not
                        // cached and returns rawDrawable, so a missing file is looked up again on
                        // every call.
                        if (!c.drawableCache.containsKey(keyName)) {
                            Drawable drawable = this.loadResourceDrawable(keyName);
                            if (drawable != null) {
                                c.drawableCache.put(keyName, drawable);
                                result = drawable;
                            }
                        } else {
                            result = c.drawableCache.get(keyName);
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * 获得指定ID的键盘元素图像;
     * <p>
     * NOTICE: 当指定键盘图像资源在资源文件夹中不存在时, 该方法会默认从palette中获取图像
     */
    @Override
    public final Drawable getDrawable(int id) {
        Drawable drawable = null;
        // Id 6 always loads "sym_keyboard_search" from the theme instead of reading
        // drawableCache2.
        if (id == 6) {
            drawable = this.loadResourceDrawable("sym_keyboard_search");
        } else if (id >= 0 && id < this.drawableCache2.size()) {
            drawable = this.drawableCache2.get(id);
        }
        // A null result, whether from a missing file or an empty slot, falls back to the palette's
        // drawable for the same id.
        if (drawable == null) {
            drawable = palette.getDrawable(id);
        }
        return drawable;
    }

    @Override
    public final Drawable getKeyIcon(Key key) {
        ThemeConfig c = this.keyboardConfig;
        boolean hidden = c.shouldShowKey(key);
        Drawable drawable = null;
        // Mode keys and keys for which shouldShowKey returns true get no icon, and the result is
        // null.
        if (!hidden && !Theme2.isModeKey(key.code)) {
            String label;
            String name;
            // single letters may use a letter image, limited to the configured languages
            if (c.hasColorFont && !TextUtils.isEmpty(label = key.label) && label.length() == 1) {
                // A non-empty colorFonts list limits letter images to the listed languages. If the
                // current language is not listed, the method returns null without trying the key's
                // Label style; a null locale skips this check.
                if (!c.colorFonts.isEmpty()) {
                    Locale locale = AppLocale.INSTANCE.getLocale();
                    if (locale != null && !c.colorFonts.contains(locale.getLanguage())) {
                        return drawable;
                    }
                }
                name = "letter_img_"
                        + (label.toLowerCase().charAt(0) == '\u00f1' ? "n_with_tilde" : label.toLowerCase());
            } else {
                name = null;
            }
            if (TextUtils.isEmpty(name)) {
                Map<String, KeyStyle> keyMap = c.selectKeyMapForKey(key);
                if (keyMap != null) {
                    String id;
                    // Keys with code -3 share the "func" style unless their label is "?123" or
                    // "ABC", which use their own key name.
                    if (key.code == -3 && !"?123".equals(key.label) && !"ABC".equals(key.label)) {
                        id = "func";
                    } else {
                        id = c.getKeyName(key);
                    }
                    // Keys named "mark" never get an icon.
                    if ("mark".equals(id)) {
                        return drawable;
                    }
                    KeyStyle keyStyle = c.findKey(keyMap, id, "Label");
                    if (keyStyle != null) {
                        String styleLabel = keyStyle.label;
                        // A missing label or "do_not_follow_default" leaves name empty, so the
                        // method returns null.
                        if (styleLabel != null && !"do_not_follow_default".equals(styleLabel)) {
                            name = keyStyle.label;
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(name)) {
                // Enabled keys try the pressed image first, e.g. "shift_normal" or "shift" both
                // try "shift_pressed". If that image is absent, the plain name is loaded.
                if (key.isEnabled) {
                    drawable = loadResourceDrawable(
                            (name.endsWith("_normal") ? name.substring(0, name.lastIndexOf("_normal")) : name) + "_pressed");
                    if (drawable != null) {
                        return drawable;
                    }
                }
                drawable = loadResourceDrawable(name);
            }
        }
        return drawable;
    }

    @Override
    public final int getKeySound(Key key, SoundPool soundPool) {
        ThemeConfig c = this.keyboardConfig;

        if (!c.shouldShowKey(key)) {
            Map<String, KeyStyle> keyMap = c.selectKeyMapForKey(key);
            // soundPool is only checked for null; the returned id comes from the config's soundIds
            // map.
            if (soundPool != null && keyMap != null) {
                String id = c.getKeyName(key);
                KeyStyle keyStyle = c.findKey(keyMap, id, "Sound");
                if (keyStyle != null && keyStyle.sound != null && !"do_not_follow_default".equals(keyStyle.sound)) {
                    // The value "none" gives -1. Any unmatched case gives 0, including names
                    // missing from soundIds.
                    if ("none".equals(keyStyle.sound)) {
                        return -1;
                    }
                    // onApply empties soundIds, so after that call this returns 0 for every key
                    // until the map is filled again.
                    if (c.soundIds.containsKey(keyStyle.sound)) {
                        return c.soundIds.get(keyStyle.sound);
                    }
                }
            }
        }
        return 0;
    }

    @Nullable
    public final Uri getBackgroundVideoUri() {
        String assetName = ResourceNames.resolve("keyboardBackgroundVideo");
        // For example, a resolved name "bg" gives <themePath>/res/raw/bg.mp4; the method returns
        // null when that file does not exist.
        File result = new File(this.themePath + "/res/raw/" + assetName + ".mp4");
        if (result.exists()) {
            return Uri.fromFile(result);
        }
        return null;
    }



    @Override
    public final int getThemeType() {
        return 5;
    }

    @Override
    public final boolean hasCustomBackground() {
        // A config without a gravity section reports false; otherwise the method reports the
        // section's aboveButtons flag.
        GravityConfig gr = this.keyboardConfig.gravity;
        if (gr == null) {
            return false;
        }
        return gr.aboveButtons;
    }

    @Override
    public final boolean isTransparent() {
        // Reports the gravity section's fullScreen flag, or false when there is no gravity
        // section.
        GravityConfig gr = this.keyboardConfig.gravity;
        if (gr == null) {
            return false;
        }
        return gr.fullScreen;
    }

    @Override
    public final boolean isKeyHidden(Key key) {
        ThemeConfig config = this.keyboardConfig;
        // A key counts as hidden only when shouldShowKey returns false and the config's hideHint
        // flag is also set.
        return !config.shouldShowKey(key) && config.hideHint;
    }

    @Override
    public final boolean hasShadow() {
        GravityConfig gravity = this.keyboardConfig.gravity;
        // True only when a gravity section exists and lists at least one icon.
        return gravity != null && gravity.icons.size() > 0;
    }

    @Override
    public final boolean isAnimated() {
        return this.keyboardConfig.hasLed();
    }

    @Override
    public final boolean usesParallax() {
        return this.keyboardConfig.hasValidParallax();
    }

    @Override
    public final boolean supportsDrag() {
        // Reports the config's hasSound flag.
        return this.keyboardConfig.hasSound;
    }

    @Override
    public final boolean hasSound() {
        // Reports the transparent section's transparentCamera flag, or false when that section is
        // absent.
        if (this.keyboardConfig.transparent == null) {
            return false;
        }
        return this.keyboardConfig.transparent.transparentCamera;
    }

    /**
     * This override and the next three each report one penetrate flag of the config's led section,
     * and each reports false when the config has no led section.
     */
    @Override
    public final boolean hasLedBackground() {
        if (this.keyboardConfig.led == null) {
            return false;
        } else {
            return this.keyboardConfig.led.penetrateKeyBg;
        }
    }

    @Override
    public final boolean isSplit() {
        if (this.keyboardConfig.led == null) {
            return false;
        } else {
            return this.keyboardConfig.led.penetrateKeyHint;
        }
    }

    @Override
    public final boolean isCompact() {
        if (this.keyboardConfig.led == null) {
            return false;
        } else {
            return this.keyboardConfig.led.penetrateKeyIcon;
        }
    }

    @Override
    public final boolean isLocked() {
        if (this.keyboardConfig.led == null) {
            return false;
        } else {
            return this.keyboardConfig.led.penetrateKeyLabel;
        }
    }

    @Override
    public final void onApply() {
        ThemeConfig c = this.keyboardConfig;
        // Clearing soundIds makes getKeySound fall back to 0 for every key.
        c.soundIds.clear();
    }

    @Override
    public final void onRelease() {
        // Only the palette is released; this object's drawable and color caches are kept.
        palette.onRelease();
    }

    @Override
    public final ColorStateList getColorStateList(String colorName) {
        // Unsupported names come from the palette. Supported names come only from the theme and
        // can be null, with no palette fallback.
        if (!ResourceNames.isSupported(colorName)) {
            return palette.getColorStateList(colorName);
        }
        return getColorStateList2(colorName);
    }

    @Override
    public final int getColor(String key) {
        // Delegates with 0 as the default.
        return getOpacity(key, 0);
    }

    @Override
    public final String getName() {
        return TextUtils.isEmpty(this.themeId2) ? "" : this.themeId2;
    }

    /**
     * Get theme Id
     */
    @Override
    public final String getId() {
        return this.themeDir;
    }

    @Override
    public final Drawable createIcon() {
        return this.loadResourceDrawable("keyboard_preview");
    }

    @Override
    public final int getSortOrder() {
        if (resourceLoader != null) {
            TextUtils.isEmpty(this.themeDir);
        }
        // Returns 1 whatever the loader and themeDir hold.
        return 1;
    }

    @Override
    public final int getKeyOpacity(Key key) {
        // The transform is looked up by the Key object itself; keys without an entry get full
        // opacity, 0xff (255).
        HashMap<Key, ButtonTransform> buttonScaleFactorMap2 = this.keyboardConfig.buttonTransforms;
        int result = 0xff;
        if (buttonScaleFactorMap2 != null) {
            ButtonTransform factor = buttonScaleFactorMap2.get(key);
            if (factor != null) {
                result = factor.alpha;
            }
        }
        return result;
    }

    @Override
    public final float getKeyAlpha(Key key) {
        // Returns the transform's scaleY, or 1.0 when the key has no entry.
        float result = 1.0f;
        HashMap<Key, ButtonTransform> buttonScaleFactorMap2 = this.keyboardConfig.buttonTransforms;
        if (buttonScaleFactorMap2 != null) {
            ButtonTransform factor = buttonScaleFactorMap2.get(key);
            if (factor != null) {
                result = factor.scaleY;
            }
        }
        return result;
    }

    @Override
    public final float getKeyOffset(Key key) {
        // Returns the transform's scaleX, or 1.0 when the key has no entry.
        float result = 1.0f;
        HashMap<Key, ButtonTransform> buttonScaleFactorMap2 = this.keyboardConfig.buttonTransforms;
        if (buttonScaleFactorMap2 != null) {
            ButtonTransform factor = buttonScaleFactorMap2.get(key);
            if (factor != null) {
                result = factor.scaleX;
            }
        }
        return result;
    }

    @Override
    public final float getKeyHeight(Key key) {
        // Returns the transform's pivotY, or 0.5 when the key has no entry.
        float result = 0.5f;
        HashMap<Key, ButtonTransform> buttonScaleFactorMap2 = this.keyboardConfig.buttonTransforms;
        if (buttonScaleFactorMap2 != null) {
            ButtonTransform factor = buttonScaleFactorMap2.get(key);
            if (factor != null) {
                result = factor.pivotY;
            }
        }
        return result;
    }

    @Override
    public final float getKeyScale(Key key) {
        // Returns the transform's rotation, or 0 when the key has no entry.
        float result = 0f;
        HashMap<Key, ButtonTransform> buttonScaleFactorMap2 = this.keyboardConfig.buttonTransforms;
        if (buttonScaleFactorMap2 != null) {
            ButtonTransform factor = buttonScaleFactorMap2.get(key);
            if (factor != null) {
                result = factor.rotation;
            }
        }
        return result;
    }

    @Override
    public final float getKeyWidth(Key key) {
        // Returns the transform's pivotX, or 0.5 when the key has no entry.
        float result = 0.5f;
        HashMap<Key, ButtonTransform> buttonScaleFactorMap2 = this.keyboardConfig.buttonTransforms;
        if (buttonScaleFactorMap2 != null) {
            ButtonTransform factor = buttonScaleFactorMap2.get(key);
            if (factor != null) {
                result = factor.pivotX;
            }
        }
        return result;
    }

    @Override
    public final float getKeyPaddingLeft(Key key) {
        // Returns the transform's offsetX, or 0 when the key has no entry.
        float result = 0f;
        HashMap<Key, ButtonTransform> buttonScaleFactorMap2 = this.keyboardConfig.buttonTransforms;
        if (buttonScaleFactorMap2 != null) {
            ButtonTransform factor = buttonScaleFactorMap2.get(key);
            if (factor != null) {
                result = factor.offsetX;
            }
        }
        return result;
    }

    @Override
    public final float getKeyPaddingTop(Key key) {
       // Returns the transform's offsetY, or 0 when the key has no entry.
       float result = 0f;
        HashMap<Key, ButtonTransform> buttonScaleFactorMap2 = this.keyboardConfig.buttonTransforms;
        if (buttonScaleFactorMap2 != null) {
            ButtonTransform factor = buttonScaleFactorMap2.get(key);
            if (factor != null) {
                result = factor.offsetY;
            }
        }
        return result;
    }

    public final int getColorValue(String colorName, int def) {
        String name = ResourceNames.resolve(colorName);
        // def is used only when the loader is missing, the name does not resolve or themeDir is
        // empty; once the loader is asked, its color is returned and def is ignored.
        if (resourceLoader == null || name == null || TextUtils.isEmpty(this.themeDir)) {
            return def;
        }
        return resourceLoader.colors.getColor(name);
    }

    @Override
    public final int getOpacity(String intName, int def) {
        // Unsupported names go to the palette with a default of 0, so the caller's def is not
        // passed on.
        if (!ResourceNames.isSupported(intName)) {
            return palette.getOpacity(intName, 0);
        }
        int value = getColorValue(intName, def);
        switch (intName) {
            // For this name, the default becomes the default color of the emoji tab label list,
            // taken from the theme or else the palette, and the theme color is looked up again
            // with that default.
            case "emojiBaseContainerColor":
                ColorStateList customLabelColor = getColorStateList2("emojiTabLabelColor");
                if (customLabelColor == null) {
                    customLabelColor = palette.getColorStateList("emojiTabLabelColor");
                }
                value = getColorValue(intName, customLabelColor.getDefaultColor());
                break;
            // Gesture trail color always comes from the palette, even though the name is
            // supported.
            case "gestureTrailColor":
                value = palette.getOpacity(intName, 0);
                break;
        }

        return value;
    }

    @Override
    public final Drawable loadDrawable(String resourceName) {
        return loadResourceDrawable(resourceName);
    }

    @Override
    public final Drawable getDrawable(String drawableName) {
         // The config resolves the name itself and receives this object for loading.
         return keyboardConfig.getDrawable(drawableName, this);
    }

    @Override
    public final Drawable getThemeDrawable(String drawableName) {
        if (ResourceNames.isSupported(drawableName)) {
            switch (drawableName) {
                // Returns null when there is no loader; otherwise the StateListDrawable is built
                // once and reused.
                case "keyPreviewBG":
                    if (this.resourceLoader == null) {
                        return null;
                    }
                    if (keyPreviewBackground == null) {
                        keyPreviewBackground = new StateListDrawable();

                        Drawable leftEdge = loadResourceDrawable("keyboard_key_feedback_left_background");
                        Drawable leftMoreEdge = loadResourceDrawable("keyboard_key_feedback_left_more_background");
                        Drawable rightEdge = loadResourceDrawable("keyboard_key_feedback_right_background");
                        Drawable rightMoreEdge = loadResourceDrawable("keyboard_key_feedback_right_more_background");

                        // 优先规则
                        if (leftEdge != null && leftMoreEdge != null) {
                            keyPreviewBackground.addState(new int[]{
                                    R.attr.state_left_edge,
                                    R.attr.state_has_morekeys
                            }, loadResourceDrawable("keyboard_key_feedback_left_more_background"));

                            keyPreviewBackground.addState(new int[]{
                                    R.attr.state_left_edge
                            }, loadResourceDrawable("keyboard_key_feedback_left_background"));
                        }

                        if (rightEdge != null && rightMoreEdge != null) {
                            keyPreviewBackground.addState(new int[]{
                                    R.attr.state_right_edge,
                                    R.attr.state_has_morekeys
                            }, loadResourceDrawable("keyboard_key_feedback_right_more_background"));

                            keyPreviewBackground.addState(new int[]{
                                    R.attr.state_right_edge,
                            }, loadResourceDrawable("keyboard_key_feedback_right_background"));
                        }

                        // The more-keys state and the empty catch-all are added whether or not the
                        // edge images exist.
                        keyPreviewBackground.addState(new int[]{
                                R.attr.state_has_morekeys
                        }, loadResourceDrawable("keyboard_key_feedback_more_background"));


                        keyPreviewBackground.addState(new int[0], loadResourceDrawable("keyboard_key_feedback_background"));
                    }
                    return keyPreviewBackground;
                case "suggestionMenuHide":
                    // Loaded from the theme only, with no palette fallback.
                    return this.loadResourceDrawable(ResourceNames.resolve(drawableName));
                case "suggestionMenuButton":
                case "suggestionVoiceButton":
                case "suggestionMainMenuBack":
                case "suggestionStickerButton":
                case "suggestionMenuTheme":
                    // All four images are loaded together and cached only when every one exists.
                    // The main-menu back entry reuses the menu button image. If any image is
                    // missing, the method returns null and the map stays empty, so the next call
                    // retries.
                    if (drawableMap.size() <= 0) {
                        Drawable menu = this.loadResourceDrawable(ResourceNames.resolve("suggestionMenuButton"));
                        Drawable theme = this.loadResourceDrawable(ResourceNames.resolve("suggestionMenuTheme"));
                        Drawable voice = this.loadResourceDrawable(ResourceNames.resolve("suggestionVoiceButton"));
                        Drawable sticker = this.loadResourceDrawable(ResourceNames.resolve("suggestionStickerButton"));
                        boolean hasInited = true;
                        if (menu == null || theme == null || voice == null || sticker == null) {
                            hasInited = false;
                        } else {
                            drawableMap.put("suggestionMenuButton", menu);
                            drawableMap.put("suggestionMenuTheme", theme);
                            drawableMap.put("suggestionVoiceButton", voice);
                            drawableMap.put("suggestionStickerButton", sticker);
                            drawableMap.put("suggestionMainMenuBack", menu);
                        }

                        if (hasInited) {
                            return drawableMap.get(drawableName);
                        }
                        return null;
                    }
                    return drawableMap.get(drawableName);
                default:
                    // Other supported names try the theme image first and then the palette.
                    Drawable dr = loadResourceDrawable(ResourceNames.resolve(drawableName));
                    if (dr == null) {
                        dr = palette.getThemeDrawable(drawableName);
                    }
                    return dr;
            }

        }

        return palette.getThemeDrawable(drawableName);
    }

    public final ColorStateList getColorStateList2(String colorName) {
        ArrayMap<String, ColorStateList> colors;
        String name = ResourceNames.resolve(colorName);
        // Returns null when the loader is missing, the name does not resolve or themeDir is empty.
        if (resourceLoader == null || name == null || TextUtils.isEmpty(this.themeDir)) {
            return null;
        }

        colors = resourceLoader.colorTheme.cache;

        ColorStateList compositeList = colors.get(name);
        if (compositeList == null) {
            // On a cache miss, three names are composed from their normal and pressed colors, e.g.
            // "key_text_color" from "key_text_color_normal" and "key_text_color_pressed";
            // "emoji_tab_label_color" reuses the key text pair.
            switch (name) {
                case "key_text_color":
                    compositeList = resourceLoader.colorTheme.create("key_text_color_normal", "key_text_color_pressed");
                    break;
                case "more_keyboard_key_text_color":
                    compositeList = resourceLoader.colorTheme.create("more_keyboard_key_text_color_normal", "more_keyboard_key_text_color_pressed");
                    break;
                case "emoji_tab_label_color":
                    compositeList = resourceLoader.colorTheme.create("key_text_color_normal", "key_text_color_pressed");
                    break;
            }
            // Only non-null lists are stored, so other uncached names miss again on every call and
            // return null.
            if (compositeList != null) {
                colors.put(name, compositeList);
            }
        }

        return compositeList;
    }

    @Override
    public final Uri getDrawableUri(String assetName) {
        // assetName is not consulted; when "keyboardBackgroundVideo" is supported, the video URI
        // or null is returned.
        if (ResourceNames.isSupported("keyboardBackgroundVideo")) {
            return getBackgroundVideoUri();
        }
        return null;
    }

    @Override
    public final Set<Key> getKeySet() {
        HashMap keyLocationMap = keyboardConfig.keyLocations;
        // Returns the key set view of the config's keyLocations map, so it changes with that map;
        // returns null when the config has no map.
        return keyLocationMap != null ? keyLocationMap.keySet() : null;
    }

    @Override
    public final List<GravityIcon> getKeyList() {
        GravityConfig gr = this.keyboardConfig.gravity;
        if (gr == null) {
            // A missing gravity section yields a new empty list; otherwise the config's own icon
            // list object is returned.
            return new ArrayList<>();
        }
        return gr.icons;
    }

    @Nullable
    @Override
    public final ParallaxImage getParallaxImage() {
        if (!keyboardConfig.hasValidParallax()) {
            return null;
        }

        ParallaxConfig conf = keyboardConfig.parallax;
        String color = conf == null ? null : conf.backgroundColor;
        List<ParallaxLayer> layers = conf == null ? null : conf.layers;

        // Without a background color or a layer list there is no image.
        if (TextUtils.isEmpty(color) || layers == null) {
            return null;
        }

        List<Layer> layers2 = new ArrayList<>();

        for (ParallaxLayer layer : layers) {
            Bitmap image = this.loadBitmap(layer.name);
            // Building is all or nothing: a layer bitmap or mask bitmap that fails to load makes
            // the whole result null.
            if (image == null) {
                return null;
            }
            Offset position = layer.offset;
            LayerMask maskLayer = layer.mask;
            // Each layer's offset becomes its Power; a layer without a mask is added with a null
            // Mask.
            if (maskLayer == null) {
                layers2.add(new Layer(layer.index, image,
                        new Power(position.x, position.y), null));
                continue;
            }
            Bitmap maskImage = this.loadBitmap(maskLayer.name);
            if (maskImage == null) {
                return null;
            }
            Offset maskPosition = maskLayer.offset;
            layers2.add(new Layer(layer.index, image,
                    new Power(position.x, position.y),
                    new Mask(maskImage, new Power(maskPosition.x, maskPosition.y))));
        }

        // The first built layer's bitmap sets the image resolution, so layer order in the config
        // decides it; an empty layer list would make get(0) throw.
        Bitmap image = layers2.get(0).getBitmap();

        return new ParallaxImage(new Resolution(image.getWidth(),  image.getHeight()), color, layers2);
    }

    @Nullable
    public final Bitmap loadBitmap(String name) {
        // A null name, a missing loader or an empty themeDir gives null.
        if (resourceLoader != null && name != null && !TextUtils.isEmpty(this.themeDir)) {
            return resourceLoader.drawables.loadBitmap(name);
        }
        return null;
    }

    @Nullable
    public final Drawable loadResourceDrawable(String name) {
        // All theme drawable loading in this class passes through here, so an empty themeDir turns
        // every lookup into a palette fallback or null.
        if (resourceLoader != null && name != null && !TextUtils.isEmpty(this.themeDir)) {
            return resourceLoader.icons.loadDrawable(name);
        }
        return null;
    }
}
