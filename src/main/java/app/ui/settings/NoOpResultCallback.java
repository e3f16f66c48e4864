/*
 * Result callback that casts the result and then discards it; LocalStickerFragment's setup
 * launcher uses its shared instance.
 */
package app.ui.settings;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class NoOpResultCallback implements ActivityResultCallback {

    public static final NoOpResultCallback INSTANCE = new NoOpResultCallback();

    @Override
    public final void onActivityResult(Object resultObject) {
        ActivityResult result = (ActivityResult) resultObject;
    }
}
