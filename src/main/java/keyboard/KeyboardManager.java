/*
 * One eager instance holding a single State object, whose flag callers set and read directly.
 */
package keyboard;

/**
 * The keyboard's touch state as the usage agent reads it.
 */
public final class KeyboardManager {
    public static final KeyboardManager instance = new KeyboardManager();

    public final State state = new State();

    public static final class State {
        /** True while a key is held down. */
        public boolean down;
    }
}
