/*
 * An implementer gets onResourceReady with the loaded resource as a plain Object, or onLoadCleared
 * with a Glide Target that may be null.
 */
package requests;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.Target;

/**
 * Callback of an image request: the loaded resource, or the target the request was cleared from.
 */
public interface WallpaperDetailViewModel<R> {
    void onResourceReady(Object resource);

    void onLoadCleared(@Nullable Target target);
}
