package app.download;

/**
 * Marks the object a progress download reports through: ProgressSource hands its percent to the
 * ThemeBackgroundTask that owns the listener.
 */
public interface ProgressListener {
}
