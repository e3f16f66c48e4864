/*
 * Applies a Drawable posted to a LiveData to the theme preview in DiyThemeSaveActivity: type 0
 * sets the preview background, any other type sets every function key's background. A null
 * drawable is ignored, leaving the current look, and the preview holder must already be set or the
 * access throws.
 */
package app.theme.tracking;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.lifecycle.Observer;

import com.bralerix.tortaren.DiyThemeSaveActivity;

import preview.PreviewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewDrawableObserver implements Observer {

    /**
     * 0 for the preview background, any other value for the function keys.
     */
    public final int type;
    public final DiyThemeSaveActivity activity;

    public PreviewDrawableObserver(DiyThemeSaveActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        switch (type) {

            case 0:
                Drawable drawable = (Drawable) o;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Null is skipped, so it cannot clear a background; the previous one stays.
                if (drawable != null) {
                    PreviewHolder holder = activity.mPreviewHolder;
                    if (holder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPreviewHolder");
                        throw null;
                    }
                    holder.backgroundView.setBackground(drawable);
                }

                break;
            default:
                drawable = (Drawable) o;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (drawable != null) {
                    PreviewHolder holder = activity.mPreviewHolder;
                    if (holder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPreviewHolder");
                        throw null;
                    }
                    // Every key receives the same Drawable instance.
                    for (View key : holder.functionKeys) {
                        key.setBackground(drawable);
                    }
                }

                break;
        }
    }
}
