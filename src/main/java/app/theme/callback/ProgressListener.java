/*
 * Callback contract that reports a percent for a string key.
 */
package app.theme.callback;

public interface ProgressListener {
    void onProgress(String key, int percent);
}
