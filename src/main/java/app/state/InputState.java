/*
 * Shares the held key's mode through one static, unsynchronized field whose default of 0 equals
 * MODE_NONE.
 */
package app.state;

/**
 * What the key being held does; MODE_DELETE makes its repeat accelerate.
 */
public final class InputState {
    public static final int MODE_NONE = 0;
    public static final int MODE_DELETE = 10;

    public static int mode;
}
