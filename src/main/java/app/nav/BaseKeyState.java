/*
 * The state field holds the current code, and getStateName turns any code passed to it into a
 * label.
 */
package app.nav;

/**
 * The state of a modifier key (0 releasing, 1 pressing, 2 chording); subclasses name the states
 * they add.
 */
public abstract class BaseKeyState {
    public int state;

    public abstract String getStateName(int state);
}
