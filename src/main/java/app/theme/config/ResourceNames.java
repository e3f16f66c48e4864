/*
 * isSupported and resolve both read one static map, filled once when the class loads.
 */
package app.theme.config;

import java.util.HashMap;

/**
 * Maps the theme attribute names the keyboard asks for to the resource names in a theme package
 * (res/colors.xml, res/drawable-*, res/raw).
 */
public final class ResourceNames {

    public static final HashMap<String, String> NAMES = new HashMap<>();

    static {
        // Suggestion strip word colours map to names with the SuggestionStripView_ prefix.
        NAMES.put("colorSuggested", "SuggestionStripView_colorSuggested");
        NAMES.put("colorAutoCorrect", "SuggestionStripView_colorAutoCorrect");
        NAMES.put("colorTypedWord", "SuggestionStripView_colorTypedWord");
        NAMES.put("colorValidTypedWord", "SuggestionStripView_colorValidTypedWord");
        // The key and emoji colours mostly turn camelCase into snake_case; emojiFunctionalColor
        // keeps its own spelling.
        NAMES.put("emojiFunctionalColor", "emojiFunctionalColor");
        NAMES.put("emojiBaseContainerColor", "emoji_base_container_color");
        NAMES.put("emojiTabLabelColor", "emoji_tab_label_color");
        NAMES.put("keyTextColor", "key_text_color");
        NAMES.put("functionalTextColor", "key_text_color_functional");
        NAMES.put("keyHintLetterColor", "key_hint_letter_color");
        NAMES.put("moreKeysKeyTextColor", "more_keyboard_key_text_color");
        NAMES.put("gestureTrailColor", "gesture_trail_color");
        // Background attributes map to drawable names such as btn_keyboard_key.
        NAMES.put("keyboardBackground", "keyboard_background");
        NAMES.put("keyBackground", "btn_keyboard_key");
        NAMES.put("functionalKeyBackground", "btn_keyboard_key_functional");
        NAMES.put("spacebarBackground", "btn_keyboard_spacekey");
        NAMES.put("keyPreviewBG", "keyboard_key_feedback_background");
        NAMES.put("suggestionStripBackground", "keyboard_suggest_strip");
        // Both suggestionMenuButton and suggestionMainMenuBack resolve to sym_suggestion_menu, so
        // one resource serves both.
        NAMES.put("suggestionMenuHide", "sym_suggestion_menu_hide");
        NAMES.put("suggestionMenuButton", "sym_suggestion_menu");
        NAMES.put("suggestionVoiceButton", "sym_suggestion_voice");
        NAMES.put("suggestionStickerButton", "sym_suggestion_sticker");
        NAMES.put("suggestionMenuTheme", "sym_suggestion_theme");
        NAMES.put("suggestionMainMenuBack", "sym_suggestion_menu");
        NAMES.put("keyboardBackgroundVideo", "keyboard_background_video");
    }

    public static boolean isSupported(String name) {
        // The null check makes a null name return false instead of looking up a null key, which
        // HashMap would accept.
        return name != null && NAMES.containsKey(name);
    }

    /**
     * The theme package's resource name, or null for a name the table lacks.
     */
    public static String resolve(String name) {
        // For example, keyTextColor gives key_text_color; isSupported is the same test without the
        // value.
        return name == null ? null : NAMES.get(name);
    }
}
