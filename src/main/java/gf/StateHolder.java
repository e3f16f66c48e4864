/*
 * Created eagerly at class load; it carries no state of its own.
 */
package gf;

/**
 * The keyboard's shared state, made once.
 */
public final class StateHolder {
    public static StateHolder instance = new StateHolder();
}
