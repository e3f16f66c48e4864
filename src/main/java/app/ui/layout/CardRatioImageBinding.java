/*
 * Holds a card layout's two views, a CardView and a RatioImageView, as typed final fields so
 * callers reach them without looking them up by id.
 */
package app.ui.layout;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.widget.RatioImageView;

public final class CardRatioImageBinding implements ViewBinding {
    @NonNull
    public final CardView cardView;

    @NonNull
    public final RatioImageView ratioImage;

    public CardRatioImageBinding(
            @NonNull CardView cardView,
            @NonNull RatioImageView ratioImage) {
        this.cardView = cardView;
        this.ratioImage = ratioImage;
    }

    /**
     * Returns the card, which is the view callers attach to a parent.
     */
    @Override
    @NonNull
    public View getRoot() {
        return cardView;
    }
}
