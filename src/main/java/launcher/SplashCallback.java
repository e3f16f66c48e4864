/*
 * Two exits: one plain, one carrying the name of a page to open.
 */
package launcher;

/**
 * Implemented by the activity that hosts the splash screen; the splash calls it when it leaves.
 */
public interface SplashCallback {
    void openHome();

    void openWithData(String data);
}
