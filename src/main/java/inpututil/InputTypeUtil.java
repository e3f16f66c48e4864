/*
 * Checks mask the editor's input type down to its class and variation bits first, so flags such as
 * multi-line or no-suggestions never change the outcome.
 */
package inpututil;

import android.text.InputType;

/**
 * Tests on an editor's input type.
 */
public final class InputTypeUtil {
    /** The text variations where typing is not running prose: e-mail, password and web address. */
    public static final int[] PRESET_VARIATIONS = {
            InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
            InputType.TYPE_TEXT_VARIATION_PASSWORD,
            InputType.TYPE_TEXT_VARIATION_URI,
            InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS
    };

    /**
     * Class and variation are compared together because the same variation bits mean different
     * things under the text and number classes, for example number password and text URI.
     */
    private static final int CLASS_AND_VARIATION = InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION;

    public static boolean isPasswordInput(int inputType) {
        int type = inputType & CLASS_AND_VARIATION;
        return type == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                || type == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)
                || type == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    public static boolean isVisiblePasswordInput(int inputType) {
        return (inputType & CLASS_AND_VARIATION)
                == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    }

    /**
     * Takes a bare variation, already masked; a full text-class input type carries class bits and
     * would not match.
     */
    public static boolean isEmailVariation(int variation) {
        return variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                || variation == InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS;
    }
}
