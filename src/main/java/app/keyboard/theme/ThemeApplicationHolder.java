package app.keyboard.theme;

import android.app.Application;

/**
 * Singleton that holds a reference to the application.
 */
public enum ThemeApplicationHolder {
    /**
     * Single enum constant as a process-wide holder; the application field is null until something
     * assigns it.
     */
    INSTANCE;

    public Application application;
}
