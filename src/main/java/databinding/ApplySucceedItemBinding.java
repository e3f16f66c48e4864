/*
 * View binding for one row: it keeps the root LinearLayout and its OK text view as given, and
 * getRoot returns that root.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the OK button of the wallpaper applied row.
 */
public final class ApplySucceedItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView okTV;

    public ApplySucceedItemBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView okTV) {
        this.rootView = rootView;
        this.okTV = okTV;
    }

    /**
     * The same object passed in as rootView, on every call.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
