/*
 * Image-load callback that treats the loaded resource as a Drawable; clearing the target needs no
 * cleanup here.
 */
package app.themes.ui;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.Target;

import requests.WallpaperDetailViewModel;

public final class DrawableLoadListener implements WallpaperDetailViewModel<Drawable> {

    @Override
    public final void onResourceReady(Object resource) {
        // Throws ClassCastException if the delivered resource is not a Drawable.
        Drawable drawable = (Drawable) resource;
    }

    @Override
    public final void onLoadCleared(@Nullable Target target) {

    }
}
