/*
 * Wraps any view as the preview root without looking up children, so bind never fails: it only
 * calls the constructor.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the included keyboard theme preview; its keys are looked up by the preview holder.
 */
public final class ThemePreviewBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    public ThemePreviewBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // getRoot returns exactly the view given to bind.
        return rootView;
    }

    @NonNull
    public static ThemePreviewBinding bind(@NonNull View rootView) {
        return new ThemePreviewBinding(rootView);
    }
}
