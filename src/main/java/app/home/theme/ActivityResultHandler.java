/*
 * Handles the result of the setup screen that HomeFragment starts through its launcher: on
 * RESULT_OK (-1) it opens the tryout keyboard, and otherwise it does nothing.
 */
package app.home.theme;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultHandler implements ActivityResultCallback {

    public final HomeFragment fragment;

    public ActivityResultHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        HomeFragment.HomeCompanion companion = HomeFragment.companion;
        // The cast holds because the launcher uses the StartActivityForResult contract.
        ActivityResult activityResult = (ActivityResult) result;
        HomeFragment homeFragment = this.fragment;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        if (activityResult.getResultCode() == -1) {
            homeFragment.openTryoutKeyboard();
        }
    }
}
