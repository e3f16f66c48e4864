/*
 * Applies a colour posted to a LiveData to the theme preview held by DiyThemeSaveActivity. The
 * type given at construction selects the target: 0 colours the divider views and the extra
 * divider, any other value colours the function keys. Each read of mPreviewHolder checks it and
 * throws if the activity has not set it yet, so values must only arrive after the preview is
 * built.
 */
package app.theme.tracking;

import android.view.View;

import androidx.lifecycle.Observer;

import com.bralerix.tortaren.DiyThemeSaveActivity;

import preview.PreviewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewColorObserver implements Observer {

    /**
     * 0 for the dividers, any other value for the function keys.
     */
    public final int type;
    public final DiyThemeSaveActivity activity;

    public PreviewColorObserver(DiyThemeSaveActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        switch (type) {

            case 0:
                Integer num = (Integer) o;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A null value also takes this branch, then fails a not-null check before any
                // colour is set.
                if (num == null || num != 0) {
                    PreviewHolder holder = activity.mPreviewHolder;
                    if (holder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPreviewHolder");
                        throw null;
                    }
                    for (View divider : holder.dividers) {
                        Intrinsics.checkNotNullExpressionValue(num, "color");
                        // Non-zero colours make the dividers visible again, undoing an earlier
                        // hide.
                        divider.setBackgroundColor(num);
                        divider.setVisibility(View.VISIBLE);
                    }
                    PreviewHolder colorHolder = activity.mPreviewHolder;
                    if (colorHolder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPreviewHolder");
                        throw null;
                    }
                    // The extra divider is not in the list, so it is coloured and shown
                    // separately.
                    View extraDivider = colorHolder.extraDivider;
                    Intrinsics.checkNotNullExpressionValue(num, "color");
                    extraDivider.setBackgroundColor(num);
                    PreviewHolder visibilityHolder = activity.mPreviewHolder;
                    if (visibilityHolder != null) {
                        visibilityHolder.extraDivider.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mPreviewHolder");
                        throw null;
                    }
                } else {
                    // a color of 0 hides the dividers
                    PreviewHolder holder = activity.mPreviewHolder;
                    if (holder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPreviewHolder");
                        throw null;
                    }
                    for (View divider : holder.dividers) {
                        // INVISIBLE keeps the dividers' space in the layout, so the preview does
                        // not shift.
                        divider.setVisibility(View.INVISIBLE);
                    }
                    PreviewHolder colorHolder = activity.mPreviewHolder;
                    if (colorHolder != null) {
                        // The extra divider is not hidden but given colour 0, which is fully
                        // transparent in ARGB; its visibility is left as it was.
                        colorHolder.extraDivider.setBackgroundColor(0);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mPreviewHolder");
                        throw null;
                    }
                }

                break;
            default:

                // Function keys have no zero case: 0 just makes their backgrounds transparent, and
                // their visibility is untouched.
                num = (Integer) o;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                PreviewHolder keyHolder = activity.mPreviewHolder;
                if (keyHolder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPreviewHolder");
                    throw null;
                }
                for (View key : keyHolder.functionKeys) {
                    // A null colour throws at the first key; with no keys, nothing is checked.
                    Intrinsics.checkNotNullExpressionValue(num, "color");
                    key.setBackgroundColor(num);
                }

                break;
        }
    }
}
