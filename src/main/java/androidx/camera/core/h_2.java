/*
 * Bundles a DownloadCallback, a result argument and a kind code to be run later.
 */
package androidx.camera.core;

import app.download.DownloadCallback;

/**
 * Merged app runnables; kind picks the action. Kind 5: a button effect download
 * finished; the callback gets the item with its effect files.
 */
public final class h_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public h_2(Object target, Object arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 5: {
                DownloadCallback callback = (DownloadCallback) this.target;
                // onUpdate receives the item before onFinish, so the callback has the result when
                // it finishes; any kind other than 5 does nothing.
                callback.onUpdate(this.arg);
                callback.onFinish();
                return;
            }
        }
    }
}
