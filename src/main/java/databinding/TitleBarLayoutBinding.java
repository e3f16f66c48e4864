/*
 * Builds the title bar binding from an inflated view: bind finds the action button and title text
 * by id, then wraps the root as a FrameLayout. WallpaperPreviewFragmentBinding calls it for its
 * included toolbar.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.pink.roses.R;

/**
 * Holds the title and back action of the title bar that pages include.
 */
public final class TitleBarLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView actionButton;

    @NonNull
    public final AppCompatTextView titleText;

    public TitleBarLayoutBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView actionButton,
            @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Binds an inflated title bar; the first missing child is named in the exception.
     */
    @NonNull
    public static TitleBarLayoutBinding bind(@NonNull View rootView) {
        // id always holds the id being searched, so when a lookup fails it still names that view:
        // a found button but no title text leaves id at R.id.titleText.
        int id = R.id.actionButton;
        AppCompatImageView actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            id = R.id.titleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                // The cast throws ClassCastException if the root is not a FrameLayout.
                return new TitleBarLayoutBinding((FrameLayout) rootView, actionButton, titleText);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
