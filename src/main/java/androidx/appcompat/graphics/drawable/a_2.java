/*
 * Stateless, so the single instance in a can be reused wherever a result callback is needed.
 */
package androidx.appcompat.graphics.drawable;

import androidx.activity.result.ActivityResultCallback;

/**
 * An activity-result callback that ignores the result.
 */
public final class a_2 implements ActivityResultCallback {
    public static final a_2 a = new a_2();

    @Override
    public final void onActivityResult(Object result) {
    }
}
