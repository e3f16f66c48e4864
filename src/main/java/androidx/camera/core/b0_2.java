/*
 * Runs one deferred action chosen by kind against the stored target object.
 */
package androidx.camera.core;

import android.app.Activity;

/**
 * Merged app runnables; kind picks the action. Kind 8: finishes the activity.
 */
public final class b0_2 implements Runnable {
    public final int kind;
    public final Object target;

    public b0_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // For kind 8 the target must be an Activity, or the cast throws; any other kind does
        // nothing.
        switch (this.kind) {
            case 8:
                ((Activity) this.target).finish();
                return;
        }
    }
}
