/*
 * Base for download listeners; each hook does nothing unless a subclass overrides it.
 */
package app.download;

public abstract class DownloadCallback {
    public void onStart() { }

    public void onFinish() { }

    public void onUpdate(Object obj) { }
}
