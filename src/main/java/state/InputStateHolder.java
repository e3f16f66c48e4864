/*
 * One eagerly created instance exposes a final InputState. Any part may flip its active flag,
 * which starts false.
 */
package state;

/**
 * The keyboard's input state, shared by its parts.
 */
public final class InputStateHolder {
    private static final InputStateHolder INSTANCE = new InputStateHolder();

    public final InputState state = new InputState();

    public static InputStateHolder getInstance() {
        return INSTANCE;
    }

    public static final class InputState {
        public boolean active;
    }
}
