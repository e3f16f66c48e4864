/*
 * Activity-result callback for ThemeDetailActivity that opens the tryout keyboard only when the
 * result code is RESULT_OK (-1) and the activity is in preview mode; any other code, such as a
 * cancel, does nothing.
 */
package app.theme.detail;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

public final class ThemeDetailResultHandler implements ActivityResultCallback {

    public final ThemeDetailActivity activity;

    public ThemeDetailResultHandler(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        ThemeDetailActivity activity = this.activity;
        ActivityResult actResult = (ActivityResult) result;

        if (actResult.getResultCode() == -1 && activity.isPreviewMode()) {
            activity.openTryoutKeyboard();
        }
    }
}
