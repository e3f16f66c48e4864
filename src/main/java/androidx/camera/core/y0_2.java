/*
 * Holds a DownloadCallback target, an argument and a kind code.
 */
package androidx.camera.core;

import app.download.DownloadCallback;

/**
 * Merged app runnables; kind picks the action. Kind 8: a button effect download was
 * canceled.
 */
public final class y0_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public y0_2(Object target, Object arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 8:
                ((DownloadCallback) this.target).onFinish();
                return;
        }
    }
}
