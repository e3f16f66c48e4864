package androidx.camera.core;

import app.download.DownloadCallback;

/**
 * Merged app runnables; kind picks the action. Kind 10: a button effect download failed.
 */
public final class z0_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public z0_2(Object target, Object arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 10:
                ((DownloadCallback) this.target).onFinish();
                return;
        }
    }
}
