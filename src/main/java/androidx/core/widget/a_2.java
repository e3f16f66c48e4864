/*
 * Holds an ImageView target and a kind code for a deferred view action.
 */
package androidx.core.widget;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

/**
 * Merged app runnables; kind picks the action. Kind 6: the splash icon's return move fades its
 * TransitionDrawable back.
 */
public final class a_2 implements Runnable {
    public final int kind;
    public final Object target;

    public a_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 6: {
                // Only a TransitionDrawable is reversed, over 100 ms. Any other drawable, or none,
                // is left as it is, and other kinds do nothing.
                Drawable drawable = ((ImageView) this.target).getDrawable();
                if (drawable instanceof TransitionDrawable) {
                    ((TransitionDrawable) drawable).reverseTransition(100);
                }
                return;
            }
        }
    }
}
