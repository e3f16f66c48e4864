/*
 * Holds the picked suggestion: hasText is false for null or empty, and getText never returns null.
 */
package app.input;

import android.text.TextUtils;

/**
 * The word the user picked from the suggestion strip.
 */
public final class ChoiceInfo {
    public String text;

    public boolean hasText() {
        return !TextUtils.isEmpty(text);
    }

    public String getText() {
        return text == null ? "" : text;
    }

    /** Forgets the picked word once the strip is closed or the typed word committed. */
    public void refresh() {
        text = null;
    }
}
