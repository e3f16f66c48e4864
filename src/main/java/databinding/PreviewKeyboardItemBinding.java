/*
 * Holds one keyboard preview row in a constraint layout: the keyboard preview view, the apply text
 * and the stripe frame, all stored once by the constructor.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;

/**
 * Holds the keyboard preview, apply button and stripe of one preview row.
 */
public final class PreviewKeyboardItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Named keyboardContainer here, with a lower-case first letter, while
     * FragmentKeyboardHomeBinding names a field of the same view type KeyboardContainer.
     */
    @NonNull
    public final KeyboardPreviewView keyboardContainer;

    @NonNull
    public final RippleTextView applyV;

    @NonNull
    public final FrameLayout stripeView;

    public PreviewKeyboardItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull KeyboardPreviewView keyboardContainer,
            @NonNull RippleTextView applyV,
            @NonNull FrameLayout stripeView) {
        this.rootView = rootView;
        this.keyboardContainer = keyboardContainer;
        this.applyV = applyV;
        this.stripeView = stripeView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // getRoot hands back the constraint layout as the row view.
        return rootView;
    }
}
