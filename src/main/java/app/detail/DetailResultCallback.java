/*
 * Handles the result of an activity launched from DetailActivity. When the result code is
 * RESULT_OK (-1) and KeyboardStateHelper reports the keyboard as not enabled, it asks the activity
 * to start keyboard setup; any other result code is ignored.
 */
package app.detail;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.internal.Intrinsics;

import com.bralerix.ui.detail.DetailActivity;

import keyboard.KeyboardStateHelper;

public final class DetailResultCallback implements ActivityResultCallback {
    public final DetailActivity activity;

    public DetailResultCallback(DetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        DetailActivity detailActivity = this.activity;
        ActivityResult result = (ActivityResult) obj;
        Intrinsics.checkNotNullParameter(detailActivity, "this$0");
        if (result.getResultCode() == -1 && !KeyboardStateHelper.isKeyboardEnabled(detailActivity)) {
            detailActivity.requestKeyboardSetup();
        }
    }
}
