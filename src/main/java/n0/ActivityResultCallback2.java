/*
 * Lets one class serve as several activity-result callbacks: the kind given at construction picks
 * which action runs on the target when a result arrives.
 */
package n0;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;

/**
 * Merged activity-result callbacks; kind picks the action. Kind 1: back from keyboard setup, the
 * try-out screen checks again whether its keyboard preview is needed.
 */
public final class ActivityResultCallback2 implements ActivityResultCallback<ActivityResult> {
    public final Object target;
    public final int kind;

    public ActivityResultCallback2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // The result itself is ignored. Kinds other than 1 do nothing, and for kind 1 the target
        // must be a TryoutKeyboardActivity or the cast throws.
        switch (kind) {
            case 1:
                ((TryoutKeyboardActivity) target).checkPreview();
                return;
            default:
        }
    }
}
