/*
 * Plain holder of a released flag and the MediaPeriodHost callback, both set directly by callers.
 */
package common;

/** A media loader: once released it asks its callback for nothing more. */
public final class MediaLoader {
    public boolean released;

    public MediaPeriodHost.Callback callback;
}
