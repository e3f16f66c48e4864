/*
 * style is read lazily from the settings service found through ServiceLocator and stays cached
 * until a forced reload.
 */
package app.messaging;

import service.ServiceLocator;
import service.ServiceType;

/**
 * The emoji service: the style the emoji board is drawn in, and the words input is split into.
 */
public final class EmojiData {
    /** The style the emoji are drawn in, as last read from the settings. */
    public String style;

    public static final class EmojiWord {
        public String text;
    }

    /**
     * Reads the chosen style again; the boards follow on the refresh events their callers send.
     * Unless forced, a style already read is kept.
     */
    public void reload(boolean force) {
        // For example, the first reload(false) reads the setting, and a later reload(false) keeps
        // that value even after the setting has changed.
        if (force || style == null) {
            style = ((InputSettings) ServiceLocator.get(ServiceType.SERVICE_SETTING)).getEmojiStyle();
        }
    }
}
