/*
 * Binds the bundled wallpaper row and turns taps on its apply button into the set-as dialog.
 */
package viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.detail.WallpaperSetAsFragment;
import databinding.InternalWallpaperItemBinding;

/**
 * The bundled wallpaper row; apply opens the set-as dialog without a wallpaper, which sets the
 * bundled image.
 */
public final class InternalWallpaperViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public static final Factory FACTORY = new Factory();

    @NonNull
    public final InternalWallpaperItemBinding binding;

    public InternalWallpaperViewHolder(@NonNull InternalWallpaperItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        // Only applyTV gets the listener, so onClick runs for that button alone and the rest of
        // the row does not react to taps.
        binding.applyTV.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // The dialog needs a FragmentActivity's fragment manager. If the view's context is
        // anything else, such as a wrapper around the activity, the tap does nothing.
        if (view.getContext() instanceof FragmentActivity) {
            // Each tap creates a new dialog and shows it under the tag "set_as".
            new WallpaperSetAsFragment().show(((FragmentActivity) view.getContext()).getSupportFragmentManager(),
                    "set_as");
        }
    }

    public static final class Factory {
    }
}
