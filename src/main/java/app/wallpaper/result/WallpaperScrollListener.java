/*
 * Places native ads in the wallpaper result grid. When scrolling stops, it walks the completely
 * visible positions and replaces each AdPlaceholderItem with a NativeAdItem built from the cached
 * "native2" ad, notifying the adapter per changed row; while scrolling near the end it posts a
 * task on the list view. Both paths then call AdConfigRegistry.show for "native2". It shares the
 * activity's items list and adapter, so positions here must match adapter positions.
 */
package app.wallpaper.result;

import ads.nativead.AdGlobals;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.k0_2;
import com.bralerix.data.model.AdPlaceholderItem;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.ui.result.WallpaperResultActivity;

import ads.AdConfigRegistry;
import ads.AdSource;

import kotlin.collections.CollectionsKt;

import app.ui.layout.IconListBinding;

import admodel.Ad;
import admodel.AdWrapper;

public final class WallpaperScrollListener extends RecyclerView.OnScrollListener {

    public final WallpaperResultActivity activity;

    public WallpaperScrollListener(WallpaperResultActivity wallpaperResultActivity) {
        this.activity = wallpaperResultActivity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // A finishing activity gets no more ad swaps or show requests.
        if (this.activity.isFinishing()) {
            return;
        }
        // 0 is RecyclerView.SCROLL_STATE_IDLE, so swaps happen only once the list has come to
        // rest.
        if (newState == 0) {
            RecyclerView.LayoutManager layoutManager = ((IconListBinding) this.activity.getBinding()).list.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                int findFirstCompletelyVisibleItemPosition = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
                int findLastCompletelyVisibleItemPosition = gridLayoutManager.findLastCompletelyVisibleItemPosition();
                // When nothing is completely visible both positions are -1; getOrNull then yields
                // null and the loop stops after one pass.
                if (findFirstCompletelyVisibleItemPosition <= findLastCompletelyVisibleItemPosition) {
                    while (true) {
                        // getOrNull returns null for an index outside items, so a stale layout
                        // position does not throw here.
                        Object item = CollectionsKt.getOrNull(this.activity.items, findFirstCompletelyVisibleItemPosition);
                        if (item instanceof AdPlaceholderItem) {
                            AdSource adSource = AdConfigRegistry.INSTANCE.findConfig("native2");
                            Ad cachedAd = adSource == null ? null : adSource.getCachedAd();

                            AdWrapper adWrapper = null;
                            if (cachedAd != null) {
                                // Only an AdWrapper can be placed in a grid row; any other ad type
                                // is logged in debug builds and treated as no ad.
                                if (cachedAd instanceof AdWrapper) {
                                    adWrapper = (AdWrapper) cachedAd;
                                } else {
                                    if (AdGlobals.debug) {
                                        Log.w(AdGlobals.tag, "ads from native2 should be shown with show()");
                                    }
                                }
                            }
                            // Without a usable cached ad the scan stops at this placeholder, so
                            // later placeholders on screen stay as they are until the next idle.
                            if (adWrapper == null) {
                                break;
                            }
                            this.activity.items.set(findFirstCompletelyVisibleItemPosition, new NativeAdItem(adWrapper));
                            RecyclerView.Adapter adapter = this.activity.wallpaperAdapter;
                            adapter.notifyItemChanged(findFirstCompletelyVisibleItemPosition);
                        }
                        // Checked after handling the item, so the last completely visible position
                        // is processed too.
                        if (findFirstCompletelyVisibleItemPosition == findLastCompletelyVisibleItemPosition) {
                            break;
                        }
                        findFirstCompletelyVisibleItemPosition++;
                    }
                }
            }
            WallpaperResultActivity wallpaperResultActivity = this.activity;
            // Called on every idle, whether or not a placeholder was filled.
            AdConfigRegistry.INSTANCE.show(wallpaperResultActivity, "native2", null);
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only grid layouts are handled; any other layout manager is ignored.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
        // Example: span count 2, 10 attached children, last visible position 20 and 30 items give
        // 4 + 10 + 20 = 34 >= 30, so the post and show run.
        if ((gridLayoutManager.getSpanCount() * 2) + gridLayoutManager.getChildCount() + gridLayoutManager.findLastVisibleItemPosition() >= gridLayoutManager.getItemCount()) {
            ((IconListBinding) this.activity.getBinding()).list.post(new k0_2(this.activity, 4));
            WallpaperResultActivity wallpaperResultActivity = this.activity;
            AdConfigRegistry.INSTANCE.show(wallpaperResultActivity, "native2", null);
        }
    }
}
