/*
 * Static helpers fetch a drawable or a string by resource id from a view model's application, so
 * callers need no Activity context. The private constructor keeps the class from being
 * instantiated.
 */
package resource;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.AndroidViewModel;

/**
 * Resources read through an AndroidViewModel's application.
 */
public final class ResourceHelper {
    private ResourceHelper() {
    }

    public static Drawable getDrawable(AndroidViewModel viewModel, int resId) {
        return ContextCompat.getDrawable(viewModel.getApplication(), resId);
    }

    public static String getString(AndroidViewModel viewModel, int resId) {
        return viewModel.getApplication().getString(resId);
    }
}
