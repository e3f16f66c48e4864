/*
 * Inflates and binds the wallpaper page. inflate builds the layout, attaches it to the parent only
 * when asked and passes the root to bind. bind looks up the background image, the grid and the
 * included toolbar, and fails naming the first one missing. The toolbar goes through
 * TitleBarLayoutBinding.bind, so its own children are checked too.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.pink.roses.R;

/**
 * Holds the title bar, keyboard screenshot and wallpaper grid of the wallpaper page.
 */
public final class WallpaperPreviewFragmentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView bgIV;

    @NonNull
    public final RecyclerView moreRV;

    @NonNull
    public final TitleBarLayoutBinding toolbarLayout;

    public WallpaperPreviewFragmentBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView bgIV,
            @NonNull RecyclerView moreRV, @NonNull TitleBarLayoutBinding toolbarLayout) {
        this.rootView = rootView;
        this.bgIV = bgIV;
        this.moreRV = moreRV;
        this.toolbarLayout = toolbarLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WallpaperPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false and adding afterwards keeps one path for both cases, and the
        // returned view is always the layout root, not the parent.
        View root = inflater.inflate(R.layout.wallpaper_preview_fragment, parent, false);
        if (attachToParent) {
            // parent is only used here, so a null parent is accepted when attachToParent is false.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an inflated wallpaper page; the first missing child is named in the exception.
     */
    @NonNull
    public static WallpaperPreviewFragmentBinding bind(@NonNull View rootView) {
        int id = R.id.bgIV;
        AppCompatImageView bgIV = ViewBindings.findChildViewById(rootView, id);
        if (bgIV != null) {
            id = R.id.moreRV;
            RecyclerView moreRV = ViewBindings.findChildViewById(rootView, id);
            if (moreRV != null) {
                id = R.id.toolbarLayout;
                // The toolbar is fetched as a plain View because its own binding casts and checks
                // it.
                View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
                if (toolbarLayout != null) {
                    return new WallpaperPreviewFragmentBinding((FrameLayout) rootView, bgIV, moreRV,
                            TitleBarLayoutBinding.bind(toolbarLayout));
                }
            }
        }
        // getResourceName turns the failed id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
