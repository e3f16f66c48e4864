/*
 * Click handler for a wallpaper tile's delete icon. It holds the holder and the wallpaper bound at
 * bind time and passes that wallpaper to the holder's listener.
 */
package ui.wallpaper.manager;

import android.view.View;

import com.bralerix.data.model.wallpaper.Wallpaper;

import kotlin.jvm.internal.Intrinsics;

public final class WallpaperDeleteClickListener implements View.OnClickListener {
    public final WallpaperViewHolder viewHolder;

    public final Wallpaper wallpaper;

    public WallpaperDeleteClickListener(WallpaperViewHolder viewHolder, Wallpaper wallpaper) {
        this.viewHolder = viewHolder;
        this.wallpaper = wallpaper;
    }

    @Override
    public final void onClick(View view) {
        WallpaperViewHolder viewHolder = this.viewHolder;
        Wallpaper wallpaper = this.wallpaper;
        Intrinsics.checkNotNullParameter(viewHolder, "this$0");
        Intrinsics.checkNotNullParameter(wallpaper, "$wallpaper");
        // In the adapter, that listener is a WallpaperRemovedHandler, so this tap removes the item
        // from the list and starts deleting the wallpaper.
        viewHolder.onItemClick.invoke(wallpaper);
    }
}
