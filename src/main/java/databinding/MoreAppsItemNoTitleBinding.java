/*
 * Holds one card whose root is a RatioCardView and whose only named child is the RatioImageView
 * preview; the constructor stores both and getRoot returns the card.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bralerix.widget.RatioCardView;
import com.bralerix.widget.RatioImageView;

/**
 * Holds the preview image of one theme page card.
 */
public final class MoreAppsItemNoTitleBinding implements ViewBinding {
    @NonNull
    public final RatioCardView rootView;

    @NonNull
    public final RatioImageView previewIV;

    public MoreAppsItemNoTitleBinding(@NonNull RatioCardView rootView,
            @NonNull RatioImageView previewIV) {
        this.rootView = rootView;
        this.previewIV = previewIV;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
