/*
 * Reads a line-based theme description (the keyboard.conf or keyboard_led.conf asset, or any
 * stream) into public fields and per-key style maps, then answers the per-key lookups the keyboard
 * makes. parseConfig walks the lines once. It keeps a cursor of the current keyboard map, key
 * style and open section (gravity, LED, transparent, parallax), and it publishes each section to
 * its field on that section's End line. At draw time getKeyName or getKeyStateName turns a Key
 * into the same "row_column" or named string the parser stored. selectKeyMapForKey then picks the
 * main, symbol or number styles, and findKey falls back through the default styles when a field is
 * missing. Lookups assume parsing has run; before that the maps are empty and loaded is false.
 */
package app.theme.config;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.ikeyboard.theme.pink.roses.R;

import app.keyboard.theme.Theme2;
import app.util.Utils;
import parser.ConfigParser;
import app.keyboard.Key;
import app.util3.ActivityLaunchers;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance holds one parsed config. All state is in public fields that parseConfig fills and
 * the lookup methods read, with no locking.
 */
public final class ThemeConfig {
    /**
     * "default" doubles as a key name: getKeyName and getKeyStateName return it, and findKey maps
     * it straight to defaultKeyStyle.
     */
    private static final String DEFAULT_ANIMATION = "default";
    private static final String KEY_DEFAULT = "KeyDefault";
    private static final String KEY_FUNC_DEFAULT = "KeyFuncDefault";
    private static final String KEY_MARK_DEFAULT = "KeyMarkDefault";
    private static final String KEY_NAME_MARK = "mark";

    /**
     * Set true only after parseConfig reads a non-null stream to the end, or to an early Row
     * break, without an exception. A thrown error, a missing asset or a null stream leaves it
     * false, though fields filled before the error keep their values.
     */
    public boolean loaded;

    /**
     * Parsed from a "Version:n" line and 0 if absent; shouldShowKey shows every key once this
     * exceeds 1. A non-numeric value throws, which leaves the whole config unloaded.
     */
    public int version;
    /**
     * Comma-split value of the StartupAnimation line, or null when that line is absent;
     * Arrays.asList gives a fixed-size list.
     */
    public List<String> startupAnimations;
    /**
     * Replaced by the fixed-size, comma-split ColorFont value; the initial empty list stays if
     * there is no such line.
     */
    public List<String> colorFonts = new ArrayList<>();

    // 按键
    public String  layoutStyle;
    /**
     * True only for a HideHint value of exactly "1". Every boolean flag in the config uses the
     * same "1" rule, so "true" or "yes" read as false.
     */
    public boolean hideHint;
    /**
     * Read from AnimationTimeout, PopupAnimationTimeout and ClickAnimationTimeout. A value that
     * Long.parseLong rejects keeps the previous value (0 by default), and parsing carries on.
     */
    public long    animationTimeout;
    public long    popupAnimationTimeout;
    public long    clickAnimationTimeout;
    public boolean hasColorFont;
    /**
     * Becomes true once any Sound property other than "none" is parsed, whichever keyboard section
     * it is in.
     */
    public boolean        hasSound;
    /**
     * Keyed by the names getKeyName produces. Plain keys get "row_column" (for example "2_3"),
     * others get "mark" or a keyCodeName string for named keys such as KeyShift. Styles are stored
     * by reference, so later property lines change an entry that is already in the map.
     */
    public HashMap<String, KeyStyle> mainKeys      = new HashMap<>(); // 主键盘
    public HashMap<String, KeyStyle> symbolKeys    = new HashMap<>(); // 符号
    public HashMap<String, KeyStyle> numberKeys    = new HashMap<>(); // 数字
    public HashMap<String, KeyStyle> unusedMapR    = new HashMap<>();
    public HashMap<String, KeyStyle> unusedMapS    = new HashMap<>();
    public HashMap<String, KeyStyle> unusedMapT    = new HashMap<>();
    public HashMap<String, KeyStyle> unusedMapU    = new HashMap<>();
    public HashMap<String, KeyStyle> unusedMapV    = new HashMap<>();
    public HashMap<String, KeyStyle> unusedMapW    = new HashMap<>();
    /**
     * Keyed by drawable name only. getDrawable never stores a null, so a name that fails to load
     * is retried on every call.
     */
    public HashMap<String, Drawable> drawableCache = new HashMap<>();
    /**
     * Set by the KeyMarkDefault and KeyFuncDefault sections. findKey tries the first for the
     * "mark" key and the second for names that don't start with a digit, before it falls back to
     * defaultKeyStyle.
     */
    public KeyStyle        markDefaultKey;
    public KeyStyle        funcDefaultKey;
    /**
     * Sound pool ids by theme sound name.
     */
    public final HashMap<String, Integer> soundIds = new HashMap<>();
    public HashMap<Key, ButtonTransform> buttonTransforms;
    public HashMap<Key, Object> keyLocations;

    // 移轨键盘
    public GravityConfig  gravity;

    // LED键盘
    public LedConfig      led;

    // 透明键盘
    public TransparentConfig  transparent;

    // 视差键盘
    public ParallaxConfig parallax;
    /**
     * Empty for the Context and InputStream constructors and "_led" for the AssetManager one. It
     * is set before the asset is opened, so it holds even when loading fails.
     */
    public String         layerSuffix = "";

    public static final class ButtonTransform {
        public float offsetX = 0.0F;
        public float offsetY = 0.0F;
        public int alpha = 255;
        public float scaleX = 1.0F;
        public float scaleY = 1.0F;
        public float rotation = 0.0F;
        public float pivotX = 0.5F;
        public float pivotY = 0.5F;
    }

    /**
     * Style from the KeyDefault section and the last fallback of findKey. It is null if the config
     * has no such section, and findKey can then return null.
     */
    public KeyStyle defaultKeyStyle;
    /**
     * Each field holds the raw text between the first colon and any second colon of its property
     * line. A field never set stays null, which isFieldEmpty treats as missing; the value "none"
     * is kept as text.
     */
    public static final class KeyStyle {
        public String label;
        public String background;
        public String animation;
        public String popupAnimation;
        public String clickAnimation;
        public String sound;
    }

    /**
     * Filled by Name, Density and Shape lines after a GravityIcon line, and added to its section
     * only if its name is non-empty. shape starts true and becomes false for any Shape value other
     * than "1".
     */
    public static final class GravityIcon {
        public String name;
        public float density;
        public boolean shape = true;
    }

    /**
     * Built between a GravityKeyboard line and an EndGravity line, then published to gravity at
     * the end line.
     */
    public static final class GravityConfig {
        public final ArrayList<GravityIcon> icons = new ArrayList<>();
        /**
         * Maps a PackageName value to its PackageVersion number. An entry needs
         * MinSupportedVersion, PackageName and PackageVersion lines, in that order, inside the
         * open section.
         */
        public final HashMap<String, Integer> packageVersions = new HashMap<>();
        public boolean aboveButtons;
        public boolean fullScreen;
    }

    /**
     * Built between LedKeyboard and EndLed; hasLed ignores it while all four flags are false.
     */
    public static final class LedConfig {
        public boolean penetrateKeyBg;
        public boolean penetrateKeyLabel;
        public boolean penetrateKeyHint;
        public boolean penetrateKeyIcon;
        public final HashMap<String, Integer> packageVersions = new HashMap<>();
    }

    /**
     * Built between TransparentKeyboard and EndTransparent.
     */
    public static final class TransparentConfig {
        public boolean transparentCamera;
        public final HashMap<String, Integer> packageVersions = new HashMap<>();
    }

    /**
     * Built between ParallaxKeyboard and EndParallax; backgroundColor keeps the raw text, and
     * hasValidParallax checks the layers afterwards.
     */
    public static final class ParallaxConfig {
        public final HashMap<String, Integer> packageVersions = new HashMap<>();
        public String backgroundColor;
        public final ArrayList<ParallaxLayer> layers = new ArrayList<>();
    }

    /**
     * Reads the keyboard.conf asset. A null context, a null asset manager or a failed open returns
     * early with loaded false and every map empty.
     */
    public ThemeConfig(Context context) {
        if (context == null) {
            return;
        }
        AssetManager assetManager = context.getAssets();
        if (assetManager == null) {
            return;
        }
        InputStream is;
        try {
            is = assetManager.open("keyboard.conf");
        } catch (Exception e) {
            loaded = false;
            return;
        }
        parseConfig(is);
    }

    /**
     * Reads the keyboard_led.conf asset instead and tags the result with the "_led" layer suffix.
     */
    public ThemeConfig(AssetManager assetManager) {
        if (assetManager == null) {
            return;
        }
        layerSuffix = "_led";
        InputStream is;
        try {
            is = assetManager.open("keyboard_led.conf");
        } catch (Exception e) {
            loaded = false;
            return;
        }
        parseConfig(is);
    }

    /**
     * Parses any stream; a null stream yields loaded false.
     */
    public ThemeConfig(InputStream is) {
        parseConfig(is);
    }

    /**
     * Before loading, or when version is above 1, every key is shown. Otherwise only keys from the
     * more-keys or suggestions-pane template layouts and Key.SpecialKey instances are shown, so a
     * null key returns false when loaded with version 0 or 1.
     */
    public boolean shouldShowKey(Key key) {
        if (!loaded || version > 1) {
            // version > 1 时始终显示
            return true;
        }
        if (key != null) {
            int xmlId = key.xmlId;
            if (xmlId == R.xml.kbd_more_keys_keyboard_template
                    || xmlId == R.xml.kbd_suggestions_pane_template) {
                return true;
            }
        }
        return key instanceof Key.SpecialKey;
    }

    /**
     * Builds the same style-map name as getKeyName, but it reads the row field directly and has no
     * action-key branch. Mode keys in row -1 or column 0 get "default", other such keys get
     * "mark", and all other keys get a positional name. The key must not be null.
     */
    public String getKeyStateName(Key key) {
        int keyCode = key.code;
        if (key.row == -1 || key.column == 0) {
            if (Theme2.isModeKey(keyCode)) {
                return DEFAULT_ANIMATION;
            }
            return KEY_NAME_MARK;
        }
        int row = key.row;
        // Row 0 is named as parsed row 1, so row 0, column 2 becomes "1_2"; other rows give
        // "row_column", such as "3_4".
        if (row == 0) {
            return "1_" + String.valueOf(key.column);
        }
        if ("symmetry".equals(layoutStyle) && key.column != -1
                && key.rowInfo != null && key.rowInfo.keyCount != -1) {
            // 对称布局：把列号按12列居中映射
            int x = key.column;
            // pos is how many of the 12 columns the row leaves empty. With 9 keys, pos is 3 (odd)
            // and the middle column is 9/2+1 = 5. Column 5 maps to 6, and every other column
            // shifts by 3/2 = 1, so column 1 becomes 2 and column 9 becomes 10. With 10 keys, pos
            // is 2 (even) and every column shifts by 1.
            int pos = 12 - key.rowInfo.keyCount;
            // Centres the row on a 12-column grid by the row's key count, as getKeyName does.
            x = pos % 2 == 0 || x != key.rowInfo.keyCount / 2 + 1 ? pos/2 + x : 6;
            return String.valueOf(key.row) + "_" + String.valueOf(x);
        }
        return String.valueOf(key.row) + "_" + String.valueOf(key.column);
    }

    /**
     * Returns the name under which parseConfig stores a style. Number-layout and non-action keys
     * get positional names as in getKeyStateName, action keys get their keyCodeName, and a null
     * key gets "default", which findKey resolves to defaultKeyStyle.
     */
    public String getKeyName(Key key) {
        if (key != null) {
            int keyCode = key.code;
            // Number layouts take the positional path even for action keys, so their keys are
            // looked up by row and column.
            if (Theme2.isNumberLayout(key.xmlId) || !Theme2.isActionKey(keyCode)) {
                // Mirrors getKeyStateName but uses getRow(). Any change to the naming here must
                // match the names parseConfig stores.
                if (key.getRow() == -1 || key.column == 0) {
                    if (Theme2.isModeKey(keyCode)) {
                        return DEFAULT_ANIMATION;
                    }
                    return KEY_NAME_MARK;
                }
                if (key.getRow() == 0) {
                    return "1_" + String.valueOf(key.column);
                }
                // Same centring as getKeyStateName. With 7 keys, pos is 5 and the middle column 4
                // maps to 6, while column 1 becomes 3 and column 7 becomes 9.
                if ("symmetry".equals(layoutStyle)
                        && key.rowInfo != null && key.rowInfo.keyCount != -1) {
                    // 对称布局：按行内按键数把列号居中映射到12列
                    int x = key.column;
                    int pos = 12 - key.rowInfo.keyCount;
                    x = pos % 2 == 0 || x != key.rowInfo.keyCount / 2 + 1 ? pos/2 + x : 6;
                    return String.valueOf(key.getRow()) + "_" + String.valueOf(x);
                }
                return String.valueOf(key.getRow()) + "_" + String.valueOf(key.column);
            }
            // Code -12 shares the name of code 10, which is also the name a KeyEnter section is
            // stored under, so both keys read that one style.
            if (keyCode == -12) {
                return ActivityLaunchers.keyCodeName(10);
            }
            return ActivityLaunchers.keyCodeName(keyCode);
        }
        return DEFAULT_ANIMATION;
    }

    /**
     * Uses the row field directly and ignores the layout. Row-0 keys use symbol styles when any
     * were parsed, and every other key uses main styles; selectKeyMapForKey also routes number and
     * symbol layouts.
     */
    public Map<String, KeyStyle> selectKeyMap(Key key) {
        if (key.row == 0) { // row 0
            return symbolKeys.isEmpty() ? mainKeys : symbolKeys;
        }
        return mainKeys;
    }

    /**
     * Picks a key's style map and falls back to mainKeys whenever the chosen specific map is
     * empty. Row 0 and the two symbol layouts use symbolKeys, number layouts use numberKeys, and
     * everything else, including a null key, uses mainKeys. Row 0 is checked first, so a
     * number-layout key in row 0 still gets symbol styles.
     */
    public Map<String, KeyStyle> selectKeyMapForKey(Key key) {
        if (key == null) {
            return mainKeys;
        }
        if (key.getRow() == 0) { // row 0
            return symbolKeys.isEmpty() ? mainKeys : symbolKeys;
        }
        int xmlId = key.xmlId;
        if (Theme2.isNumberLayout(xmlId)) {
            return numberKeys.isEmpty() ? mainKeys : numberKeys;
        }
        if (xmlId == R.xml.kbd_symbols || xmlId == R.xml.kbd_symbols_shift) {
            return symbolKeys.isEmpty() ? mainKeys : symbolKeys;
        }
        return mainKeys;
    }

    /**
     * Loads through theme.loadDrawable on a cache miss. The cache key is the name alone, not the
     * theme passed in.
     */
    public Drawable getDrawable(String name, Theme2 theme) {
        if (drawableCache.containsKey(name)) {
            return drawableCache.get(name);
        }
        Drawable drawable = theme.loadDrawable(name);
        if (drawable != null) {
            drawableCache.put(name, drawable);
        }
        return drawable;
    }

    /**
     * Resolves the style that supplies one field for a key name, stepping down until a style has
     * that field. The order is the named entry, then markDefaultKey for "mark" or funcDefaultKey
     * for any name not starting with a digit, then defaultKeyStyle. "default" goes straight to
     * defaultKeyStyle without checking the field. Example: "2_3" with a null animation skips
     * funcDefaultKey because it starts with a digit and returns defaultKeyStyle. The result may be
     * null, and the name must be non-empty.
     */
    public KeyStyle findKey(Map<String, KeyStyle> keyMap, String name, String field) {
        if (DEFAULT_ANIMATION.equals(name)) {
            return defaultKeyStyle;
        }
        KeyStyle key = keyMap.get(name);
        // The reference comparison means only the symbolKeys map itself triggers the retry in
        // mainKeys; a miss in numberKeys does not.
        if (key == null && keyMap == symbolKeys) {
            key = mainKeys.get(name);
        }
        if (key == null || isFieldEmpty(key, field)) {
            if (KEY_NAME_MARK.equals(name)) {
                key = markDefaultKey;
            } else if (!Character.isDigit(name.charAt(0))) {
                key = funcDefaultKey;
            }
        }
        if (key == null || isFieldEmpty(key, field)) {
            key = defaultKeyStyle;
        }
        return key;
    }

    /**
     * Each branch tests a keyword prefix with startsWith, so a keyword must be tested before any
     * shorter keyword it begins with; lines matching no keyword fall to the final property branch.
     * Calling this again on the same instance adds to the same maps and overwrites scalar fields.
     */
    public void parseConfig(InputStream is) {
        BufferedReader bufferedReader = null;
        try {
            // Map that new key styles go into; set by Keyboard* headers and kept until the next
            // one.
            Map<String, KeyStyle> targetKeyMap = null;
            KeyStyle keyStyle = null;
            // rowId counts Row lines since the last Keyboard header and keyId counts plain Key
            // lines since the last Row. The third plain key of the second row is therefore named
            // "2_3".
            int rowId = 0;
            int keyId = 0;
            String keyName = null;
            GravityConfig gravityConfig = null;
            TransparentConfig transparentConfig = null;
            ParallaxConfig parallaxConfig = null;
            LedConfig ledConfig = null;
            // Carry one MinSupportedVersion, PackageName, PackageVersion sequence; both reset
            // after every PackageVersion line.
            boolean isQqConfig = false;
            String lastQqName = null;
                // Items still open and not yet added to their section; each is flushed when the
                // next one starts or its section ends.
                GravityIcon gravityIcon = null;
                ParallaxLayer parallaxLayer = null;
                LayerMask layerMask = null;
                Offset offset = null;
                if (is != null) {
                    String line;
                    bufferedReader = new BufferedReader(new InputStreamReader(is));
                    while ((line = bufferedReader.readLine()) != null) {
                        line = ConfigParser.normalize(line);
                        if (TextUtils.isEmpty(line)) {
                            continue;
                        }
                        // Scalar lines take the text after the first colon. A line without a colon
                        // throws ArrayIndexOutOfBoundsException, and the outer catch marks the
                        // config unloaded.
                        if (line.startsWith("Version")) {
                            String[] words = line.split(":");
                            version = Integer.parseInt(words[1]);
                        } else if (line.startsWith("StartupAnimation")) {
                            String[] words = line.split(":");
                            startupAnimations = Arrays.asList(words[1].split(","));
                        } else if (line.startsWith("ColorFont")) {
                            String[] words = line.split(":");
                            colorFonts = Arrays.asList(words[1].split(","));
                            hasColorFont = true;
                        } else if (line.startsWith("HideHint")) {
                            hideHint = "1".equals(line.split(":")[1]);
                        } else if (line.startsWith("LayoutStyle")) {
                            layoutStyle = line.split(":")[1];
                        } else if (line.startsWith("AnimationTimeout")) {
                            try {
                                animationTimeout = Long.parseLong(line.split(":")[1]);
                            } catch (Exception e) {
                            }
                        } else if (line.startsWith("PopupAnimationTimeout")) {
                            try {
                                popupAnimationTimeout = Long.parseLong(line.split(":")[1]);
                            } catch (Exception e) {
                            }
                        } else if (line.startsWith("ClickAnimationTimeout")) {
                            try {
                                clickAnimationTimeout = Long.parseLong(line.split(":")[1]);
                            } catch (Exception e) {
                            }
                        } else if (line.startsWith("GravityKeyboard")) {
                            gravityConfig = new GravityConfig();
                        } else if (line.startsWith("MinSupportedVersion")) {
                            // Counts only while a section is open; outside every section the flag
                            // is left as it was.
                            if (gravityConfig != null
                                    || ledConfig != null
                                    || transparentConfig != null
                                    || parallaxConfig != null) {
                                isQqConfig = true;
                            }
                        } else if (line.startsWith("PackageName")) {
                            if ((gravityConfig != null
                                    || ledConfig != null
                                    || transparentConfig != null
                                    || parallaxConfig != null) && isQqConfig) {
                                lastQqName = line.split(":")[1];
                            }
                        } else if (line.startsWith("PackageVersion")) {
                            if ((gravityConfig != null
                                    || ledConfig != null
                                    || transparentConfig != null
                                    || parallaxConfig != null)
                                    && !TextUtils.isEmpty(lastQqName)
                                    && isQqConfig) {
                                // A version that isn't an integer throws and ends parsing with
                                // loaded false. If several sections are open at once, the first
                                // one in gravity, LED, transparent, parallax order gets the entry.
                                int versionCode = Integer.parseInt(line.split(":")[1]);
                                if (gravityConfig != null) {
                                    gravityConfig.packageVersions.put(lastQqName, versionCode);
                                } else if (ledConfig != null) {
                                    ledConfig.packageVersions.put(lastQqName, versionCode);
                                } else if (transparentConfig != null) {
                                    transparentConfig.packageVersions.put(lastQqName, versionCode);
                                } else if (parallaxConfig != null) {
                                    parallaxConfig.packageVersions.put(lastQqName, versionCode);
                                }
                            }
                            // Cleared even when nothing was stored, so each PackageVersion needs
                            // its own MinSupportedVersion and PackageName lines before it.
                            lastQqName = null;
                            isQqConfig = false;
                        } else if (line.startsWith("GravityIcon")) {
                            // Starting a new icon flushes the previous one if it has a name;
                            // EndGravity flushes the last one.
                            if (gravityConfig != null
                                    && gravityIcon != null
                                    && !TextUtils.isEmpty(gravityIcon.name)) {
                                gravityConfig.icons.add(gravityIcon);
                            }
                            gravityIcon = new GravityIcon();
                        } else if (line.startsWith("Name")) {
                            // Name, Density and Shape apply only after a GravityIcon line and are
                            // otherwise ignored. A Density that isn't a float throws and stops
                            // parsing.
                            if (gravityIcon != null) {
                                gravityIcon.name = line.split(":")[1];
                            }
                        } else if (line.startsWith("Density")) {
                            if (gravityIcon != null) {
                                gravityIcon.density = Float.parseFloat(line.split(":")[1]);
                            }
                        } else if (line.startsWith("Shape")) {
                            if (gravityIcon != null) {
                                gravityIcon.shape = "1".equals(line.split(":")[1]);
                            }
                        } else if (line.startsWith("AboveButtons")) {
                            if (gravityConfig != null) {
                                gravityConfig.aboveButtons = "1".equals(line.split(":")[1]);
                            }
                        } else if (line.startsWith("FullScreen")) {
                            if (gravityConfig != null) {
                                gravityConfig.fullScreen = "1".equals(line.split(":")[1]);
                            }
                        } else if (line.startsWith("EndGravity")) {
                            if (gravityConfig != null
                                    && gravityIcon != null
                                    && !TextUtils.isEmpty(gravityIcon.name)) {
                                gravityConfig.icons.add(gravityIcon);
                            }
                            // The assignment happens even if no GravityKeyboard line opened the
                            // section, and gravity then becomes null; the same holds for EndLed,
                            // EndTransparent and EndParallax.
                            gravity = gravityConfig;
                            gravityConfig = null;
                            gravityIcon = null;
                        } else if (line.startsWith("LedKeyboard")) {
                            ledConfig = new LedConfig();
                        } else if (line.startsWith("PenetrateKeyBg")) {
                            if (ledConfig != null) {
                                ledConfig.penetrateKeyBg = "1".equals(line.split(":")[1]);
                            }
                        } else if (line.startsWith("PenetrateKeyLabel")) {
                            if (ledConfig != null) {
                                ledConfig.penetrateKeyLabel = "1".equals(line.split(":")[1]);
                            }
                        } else if (line.startsWith("PenetrateKeyHint")) {
                            if (ledConfig != null) {
                                ledConfig.penetrateKeyHint = "1".equals(line.split(":")[1]);
                            }
                        } else if (line.startsWith("PenetrateKeyIcon")) {
                            if (ledConfig != null) {
                                ledConfig.penetrateKeyIcon = "1".equals(line.split(":")[1]);
                            }
                        } else if (line.startsWith("EndLed")) {
                            led = ledConfig;
                            ledConfig = null;
                        } else if (line.startsWith("TransparentKeyboard")) {
                            transparentConfig = new TransparentConfig();
                        } else if (line.startsWith("TransparentCamera")) {
                            if (transparentConfig != null) {
                                transparentConfig.transparentCamera = "1".equals(line.split(":")[1]);
                            }
                        } else if (line.startsWith("EndTransparent")) {
                            transparent = transparentConfig;
                            transparentConfig = null;
                        } else if (line.startsWith("ParallaxKeyboard")) {
                            parallaxConfig = new ParallaxConfig();
                        } else if (line.startsWith("BackgroundColor")) {
                            if (parallaxConfig != null) {
                                parallaxConfig.backgroundColor = line.split(":")[1];
                            }
                        } else if (line.startsWith("Layer")) {
                            // A new layer flushes the previous one into the section, and the Layer
                            // value becomes its name. Layer lines outside a parallax section are
                            // ignored.
                            if (parallaxConfig != null) {
                                if (parallaxLayer != null) {
                                    parallaxConfig.layers.add(parallaxLayer);
                                }
                                parallaxLayer = new ParallaxLayer();
                                String[] words = line.split(":");
                                parallaxLayer.name = words[1];
                            }
                        } else if (line.startsWith("Index")) {
                            if (parallaxLayer != null) {
                                try {
                                    parallaxLayer.index = Integer.parseInt(line.split(":")[1]);
                                } catch (NumberFormatException e) {
                                }
                            }
                        } else if (line.startsWith("Power")) {
                            // Power opens an offset block that its y line closes. The x and y
                            // lines need a current layer, and an unparsable number leaves that
                            // axis at 0.
                            offset = new Offset();
                        } else if (line.startsWith("x")) {
                            if (parallaxLayer != null && offset != null) {
                                try {
                                    offset.x = Float.parseFloat(line.split(":")[1]);
                                } catch (NumberFormatException e) {
                                }
                            }
                        } else if (line.startsWith("y")) {
                            if (parallaxLayer != null && offset != null) {
                                try {
                                    offset.y = Float.parseFloat(line.split(":")[1]);
                                } catch (NumberFormatException e) {
                                }
                                // The y line decides who owns the offset. If a Mask line came
                                // since the last y, the offset and mask go to the layer's mask;
                                // otherwise the offset becomes the layer's own. Both are then
                                // cleared, so a layer takes Power/x/y for itself and
                                // Mask/Power/x/y for its mask.
                                if (layerMask != null) {
                                    layerMask.offset = offset;
                                    parallaxLayer.mask = layerMask;
                                } else {
                                    parallaxLayer.offset = offset;
                                }
                            }
                            offset = null;
                            layerMask = null;
                        } else if (line.startsWith("Mask")) {
                            layerMask = new LayerMask();
                            String[] words = line.split(":");
                            layerMask.name = words[1];
                        } else if (line.startsWith("EndParallax")) {
                            // Flushes the last open layer, since a Layer line only adds the layer
                            // before it.
                            if (parallaxConfig != null) {
                                if (parallaxLayer != null) {
                                    parallaxConfig.layers.add(parallaxLayer);
                                }
                            }
                            parallax = parallaxConfig;
                            parallaxConfig = null;
                            parallaxLayer = null;
                            offset = null;
                            layerMask = null;
                        } else if (line.startsWith("Keyboard")) {
                            if (line.startsWith("KeyboardMain")) {
                                targetKeyMap = mainKeys;
                            } else if (line.startsWith("KeyboardSymbol")) {
                                targetKeyMap = symbolKeys;
                            } else if (line.startsWith("KeyboardNumber")) {
                                targetKeyMap = numberKeys;
                            }
                            rowId = 0;
                        } else if (line.startsWith("EndKeyboard")) {
                            // Also stores a named key that had no property lines, since nothing
                            // else would have put it.
                            if (targetKeyMap != null && keyStyle != null && keyName != null) {
                                targetKeyMap.put(keyName, keyStyle);
                                keyStyle = null;
                            }
                        } else if (line.startsWith("Row")) {
                            // 没有所属键盘的行会结束解析
                            if (targetKeyMap == null) {
                                // The break leaves the loop normally, so loaded still becomes true
                                // with whatever was read so far.
                                break;
                            }
                            rowId ++;
                            keyId = 0;
                        } else if (line.startsWith("Key")) {
                            // The three default sections clear keyName so that their property
                            // lines never reach a map; each style is reachable only through its
                            // own field.
                            if (line.startsWith(KEY_DEFAULT)) {
                                keyStyle = new KeyStyle();
                                defaultKeyStyle = keyStyle;
                                keyName = null;
                            } else if (line.startsWith(KEY_FUNC_DEFAULT)) {
                                keyStyle = new KeyStyle();
                                funcDefaultKey = keyStyle;
                                keyName = null;
                            } else if (line.startsWith(KEY_MARK_DEFAULT)) {
                                keyStyle = new KeyStyle();
                                markDefaultKey = keyStyle;
                                keyName = null;
                            } else {
                                // Stores the previous key before starting a new one. Named keys
                                // don't advance keyId, so in one row Key, KeyShift, Key yields
                                // "2_1", the shift name, then "2_2".
                                if (targetKeyMap != null && keyStyle != null && keyName != null) {
                                    targetKeyMap.put(keyName, keyStyle);
                                }
                                keyStyle = new KeyStyle();
                                if (line.startsWith("KeyMark")) {
                                    keyName = KEY_NAME_MARK;
                                } else if (line.startsWith("KeyShift")) {
                                    keyName = ActivityLaunchers.keyCodeName(-1);
                                } else if (line.startsWith("KeyDelete")) {
                                    keyName = ActivityLaunchers.keyCodeName(-5);
                                } else if (line.startsWith("KeyAlphaSymbol")) {
                                    keyName = ActivityLaunchers.keyCodeName(-3);
                                } else if (line.startsWith("KeyEmoji")) {
                                    keyName = ActivityLaunchers.keyCodeName(-11);
                                } else if (line.startsWith("KeySpace")) {
                                    keyName = ActivityLaunchers.keyCodeName(32);
                                } else if (line.startsWith("KeyEnter")) {
                                    keyName = ActivityLaunchers.keyCodeName(10);
                                } else {
                                    keyId ++;
                                    keyName = String.valueOf(rowId) + '_' + String.valueOf(keyId);
                                }
                            }
                        } else {
                            // Any other line is a "Name:value" key property, matched
                            // case-insensitively, and unknown names set nothing. It needs a
                            // current key style: before any Key line, reading keyStyle throws and
                            // the config is left unloaded.
                            line = ConfigParser.normalize(line);
                            String[] words = line.split(":");
                            if ("Label".equalsIgnoreCase(words[0])) {
                                keyStyle.label = words[1];
                            } else if ("Background".equalsIgnoreCase(words[0])) {
                                keyStyle.background = words[1];
                            } else if ("Animation".equalsIgnoreCase(words[0])) {
                                keyStyle.animation = words[1];
                                if ("none".equals(keyStyle.animation)) {
                                }
                            } else if ("PopupAnimation".equalsIgnoreCase(words[0])) {
                                keyStyle.popupAnimation = words[1];
                                if ("none".equals(keyStyle.popupAnimation)) {
                                }
                            } else if ("ClickAnimation".equalsIgnoreCase(words[0])) {
                                keyStyle.clickAnimation = words[1];
                                if ("none".equals(keyStyle.clickAnimation)) {
                                }
                            } else if ("Sound".equalsIgnoreCase(words[0])) {
                                keyStyle.sound = words[1];
                                if (!"none".equals(keyStyle.sound)) {
                                    hasSound = true;
                                }
                            }
                            // Storing after every property keeps the map current even if the
                            // section ends without another Key or EndKeyboard line; repeated puts
                            // store the same reference again.
                            if (targetKeyMap != null && keyStyle != null && keyName != null) {
                                targetKeyMap.put(keyName, keyStyle);
                            }
                        }
                    }
                    loaded = true;
                } else {
                    loaded = false;
                }
            } catch (Exception e) {
                loaded = false;
            } finally {
                Utils.closeQuietly(bufferedReader);
            }
    }

    /**
     * Field names are compared case-sensitively here. Any other field, including a lower-case one,
     * reports empty, which makes findKey fall through to defaultKeyStyle.
     */
    public boolean isFieldEmpty(KeyStyle key, String field) {
        switch (field) {
            case "Background":
                return key.background == null;
            case "Label":
                return key.label == null;
            case "Animation":
                return key.animation == null;
            case "PopupAnimation":
                return key.popupAnimation == null;
            case "ClickAnimation":
                return key.clickAnimation == null;
            case "Sound":
                return key.sound == null;
        }
        return true;
    }

    /**
     * led is set only by an EndLed line, and it stays null when the config has no LED section.
     */
    public boolean hasLed() {
        if (led == null) {
            return false;
        }
        // 当所有配置都是false时不考虑启用
        return led.penetrateKeyBg || led.penetrateKeyLabel || led.penetrateKeyHint
                || led.penetrateKeyIcon;
    }

    /**
     * Accepts only layers numbered 1, 2, 3… in file order, each with a name, and with any mask
     * also named and given an in-range offset. Layers indexed 1 then 3 fail at the second, an
     * empty list fails, and a layer without an Index line keeps 0 and fails.
     */
    public boolean hasValidParallax() {
        if (parallax == null) {
            return false;
        }
        if (parallax.layers.size() == 0) {
            return false;
        }
        int index = 0;
        for (int i = 0; i < parallax.layers.size(); i++) {
            ParallaxLayer layer = parallax.layers.get(i);
            // 偏移量必须在[-1, 1]之内
            if (layer.offset == null || !layer.offset.isNormalized()) {
                return false;
            }
            index ++;
            if (layer.index != index || TextUtils.isEmpty(layer.name)) {
                return false;
            }
            if (layer.mask != null) {
                LayerMask mask = layer.mask;
                if (mask.offset == null
                        || !mask.offset.isNormalized()
                        || TextUtils.isEmpty(mask.name)) {
                    return false;
                }
            }
        }
        return true;
    }

    public static final class Offset {
        public float x;
        public float y;

        /**
         * The bounds are inclusive, so 1.0 passes and 1.01 fails; NaN fails every comparison and
         * is rejected.
         */
        public boolean isNormalized() {
            return x >= -1f && x <= 1f
                    && y >= -1f && y <= 1f;
        }
    }

    /**
     * index comes from the Index line and stays 0 without one; name comes from the Layer line.
     */
    public static final class ParallaxLayer {
        public int index;
        public String name;
        public Offset offset;
        public LayerMask mask;
    }

    /**
     * Created by a Mask line, and attached to the current layer only when the next y line closes
     * its offset.
     */
    public static final class LayerMask {
        public String name;
        public Offset offset;
    }
}
