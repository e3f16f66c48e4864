/*
 * Inflates the ad row layout and checks that it contains the ad container before returning both.
 */
package app.ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.pink.roses.R;

/**
 * Holds the ad slot of one ad row in the keyboard try-out chat list.
 */
public final class AdItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout adContainer;

    public AdItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adContainer) {
        this.rootView = rootView;
        this.adContainer = adContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attach set to false so the layout's own root comes back. It is added to
        // the parent by hand only when asked, and that case needs a non-null parent.
        View root = inflater.inflate(R.layout.tryout_ad_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        FrameLayout adContainer = ViewBindings.findChildViewById(root, R.id.adContainer);
        if (adContainer == null) {
            // A layout without the container fails at once, with the container's resource name in
            // the message.
            String missingId = root.getResources().getResourceName(R.id.adContainer);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The layout's root must be a FrameLayout, or this cast fails.
        return new AdItemBinding((FrameLayout) root, adContainer);
    }
}
