package app.messaging;

import android.text.TextUtils;

import emoji.EmojiDataLoader;

import service.ServiceLocator;
import service.ServiceType;

/**
 * The emoji service: the style the emoji board is drawn in, and the words input is split into.
 */
public final class EmojiData {
    /** The style the boards were last built with. */
    public String style;

    public static final class EmojiWord {
        public String text;
    }

    /**
     * Rebuilds the emoji board when the chosen style changed since the last build, or always when
     * forced.
     */
    public void reload(boolean force) {
        String current = ((InputSettings) ServiceLocator.get(ServiceType.SERVICE_SETTING)).getEmojiStyle();
        if (force || !TextUtils.equals(current, style)) {
            style = current;
            EmojiDataLoader.reload();
        }
    }
}
