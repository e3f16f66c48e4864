/*
 * A single shared instance whose getTargetPackage returns the same fixed package name on every
 * call.
 */
package config;

/**
 * The app's build settings: the package whose own editors follow the keyboard's stricter
 * suggestion-strip rules is this app's.
 */
public final class AppConfig {
    public static final AppConfig instance = new AppConfig();

    public String getTargetPackage() {
        return "com.ikeyboard.theme.pink.roses";
    }
}
