/*
 * Two hooks with no arguments; each implementation decides what init sets up and what release lets
 * go.
 */
package app.messaging;

/**
 * A manager that is set up before use and let go after.
 */
public interface ManagerLifecycle {

    void init();

    void release();
}
