/*
 * Holds a TryoutKeyboardActivity target and a kind code; run reaches the views through the
 * activity's binding.
 */
package androidx.core.widget;

import android.view.View;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;

/**
 * Merged app runnables; kind picks the action. Kind 6: the try-out screen shows its keyboard
 * preview and the activate button while this keyboard is not the active one.
 */
public final class b_2 implements Runnable {
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 6: {
                // Only makes the preview frame and the activate button visible; nothing here hides
                // them again, and other kinds do nothing.
                TryoutKeyboardActivity activity = (TryoutKeyboardActivity) target;
                activity.getBinding().flPreview.setVisibility(View.VISIBLE);
                activity.getBinding().tvActivate.setVisibility(View.VISIBLE);
                return;
            }
            default:
        }
    }
}
