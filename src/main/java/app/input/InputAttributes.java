/*
 * Derives suggestion and auto-correct flags from an editor's input type. Non-text classes get
 * every flag false. Text fields are checked against password and email variations, the
 * no-suggestions, auto-correct, auto-complete and multi-line flags, and the preset variation
 * table. A separate static helper tests an editor's private IME options.
 */
package app.input;

import android.text.InputType;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import appcontext.AppContextHolder;
import config.AppConfig;
import inpututil.ArrayUtils;
import inpututil.InputTypeUtil;

public final class InputAttributes {
    public final boolean applicationSpecifiedCompletionOn;
    public final boolean inputTypeNoAutoCorrect;
    public final int inputType;
    public final boolean matchesPresetType;
    public final boolean suggestionStripOn;

    public InputAttributes(EditorInfo editorInfo, boolean completionEnabled) {
        int type;
        // A null EditorInfo counts as input type 0, which is not the text class.
        if (editorInfo != null) {
            type = editorInfo.inputType;
        } else {
            type = 0;
        }
        this.inputType = type;
        boolean noAutoCorrect = false;
        // The low four bits hold the input class, and 1 is the text class.
        if (1 != (type & 15)) {
            this.suggestionStripOn = false;
            this.inputTypeNoAutoCorrect = false;
            this.applicationSpecifiedCompletionOn = false;
            this.matchesPresetType = false;
            return;
        }
        int variation = type & InputType.TYPE_MASK_VARIATION;
        boolean noSuggestions = false;
        if ((InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS & type) != 0) {
            noSuggestions = true;
        }
        boolean multiLine = false;
        if ((InputType.TYPE_TEXT_FLAG_MULTI_LINE & type) != 0) {
            multiLine = true;
        }
        boolean autoCorrect = false;
        if ((InputType.TYPE_TEXT_FLAG_AUTO_CORRECT & type) != 0) {
            autoCorrect = true;
        }
        boolean autoComplete = (InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE & type) != 0;
        boolean stripOn = false;
        // The strip stays off for password, visible-password and email fields, for URI or filter
        // fields when this app's package equals the configured target package, and whenever
        // no-suggestions or auto-complete is set. Reaching the package check needs a non-null
        // application context.
        if (!InputTypeUtil.isPasswordInput(type) && !InputTypeUtil.isVisiblePasswordInput(this.inputType)
                && !InputTypeUtil.isEmailVariation(variation)
                && (!AppContextHolder.getInstance().getContext().getPackageName().equals(AppConfig.instance.getTargetPackage())
                        || InputType.TYPE_TEXT_VARIATION_URI != variation && InputType.TYPE_TEXT_VARIATION_FILTER != variation)
                && !noSuggestions) {
            if (!autoComplete) {
                stripOn = true;
            }
        }
        this.suggestionStripOn = stripOn;
        boolean presetType = false;
        // True when the variation matches none of the first four entries of PRESET_VARIATIONS; a
        // match breaks out with the flag still false.
        if (1 == (this.inputType & 15)) {
            int[] presetVariations = InputTypeUtil.PRESET_VARIATIONS;
            int index = 0;
            while (true) {
                if (index >= 4) {
                    presetType = true;
                    break;
                } else if (variation == presetVariations[index]) {
                    break;
                } else {
                    index++;
                }
            }
        }
        this.matchesPresetType = presetType;
        // Auto-correct is off for variation 160 (web edit text) without the auto-correct flag,
        // when suggestions are disabled, or when neither auto-correct nor multi-line is set. A
        // multi-line field with auto-correct gets false.
        noAutoCorrect = (variation == 160 && !autoCorrect) || noSuggestions || (!autoCorrect && !multiLine);
        this.inputTypeNoAutoCorrect = noAutoCorrect;
        // Reduces to autoComplete && completionEnabled: both true take the first branch, and every
        // other case takes the second branch, which is false.
        this.applicationSpecifiedCompletionOn = !autoComplete || !completionEnabled ? completionEnabled && autoComplete : true;
    }

    /**
     * Joins prefix and option with a dot, then looks for an exact match among the comma-separated
     * entries of privateImeOptions. Entries are not trimmed, so with prefix "pkg" and option
     * "opt", "pkg.opt,x" matches while "x, pkg.opt" does not.
     */
    public static boolean hasPrivateOption(String prefix, String option, EditorInfo editorInfo) {
        if (editorInfo == null) {
            return false;
        }
        if (prefix != null) {
            option = prefix + "." + option;
        }
        String options = editorInfo.privateImeOptions;
        if (TextUtils.isEmpty(options)) {
            return false;
        }
        return ArrayUtils.contains(option, options.split(","));
    }

    /**
     * Reports only three of the five flags, under m-prefixed labels.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("\n mInputTypeNoAutoCorrect = ");
        builder.append(this.inputTypeNoAutoCorrect);
        builder.append("\n mIsSettingsSuggestionStripOn = ");
        builder.append(this.suggestionStripOn);
        builder.append("\n mApplicationSpecifiedCompletionOn = ");
        builder.append(this.applicationSpecifiedCompletionOn);
        return builder.toString();
    }
}
