package wallpaper.list;

import ads.nativead.AdGlobals;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.camera.core.a0;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.data.model.AdPlaceholderItem;
import com.bralerix.data.model.Item;
import com.bralerix.data.model.NativeAdItem;

import java.util.ArrayList;

import ads.AdConfigRegistry;
import ads.AdSource;
import admodel.Ad;
import admodel.AdWrapper;
import kotlin.collections.CollectionsKt;
import databinding.WallpaperPreviewFragmentBinding;
import base.BindingFragment;

/**
 * Scroll listener of the wallpaper list that fills ad placeholders
 * with cached native ads and reacts when the end of the list is near.
 */
public final class WallpaperScrollListener extends RecyclerView.OnScrollListener {

    @NonNull
    public final WallpaperFragment fragment;

    public WallpaperScrollListener(@NonNull WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * When scrolling stops, replaces the fully visible ad placeholders
     * with cached native ads until no native ad is left.
     *
     * @param recyclerView The container view for dominant adapter.
     * @param state        The new scroll state of the view.
     */
    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int state) {
        // Scroll events can still arrive after the fragment is detached, and the binding and
        // activity are not available then.
        if (!fragment.isAdded()) {
            return;
        }
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            WallpaperFragment fragment1 = fragment;
            WallpaperFragment.Companion companion = WallpaperFragment.Companion;
            ViewBinding binding = fragment1.binding;
            RecyclerView.LayoutManager layoutManager = ((WallpaperPreviewFragmentBinding) binding).moreRV.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager layoutManager2 = (GridLayoutManager) layoutManager;
                int findFirstCompletelyVisibleItemPosition = layoutManager2.findFirstCompletelyVisibleItemPosition();
                int findLastCompletelyVisibleItemPosition = layoutManager2.findLastCompletelyVisibleItemPosition();
                if (findFirstCompletelyVisibleItemPosition <= findLastCompletelyVisibleItemPosition) {
                    while (true) {
                        ArrayList<Item> arrayList = fragment1.items;
                        // The lookup returns null past the end of the list, which keeps the loop
                        // safe if the list shrank.
                        if (CollectionsKt.getOrNull(arrayList, findFirstCompletelyVisibleItemPosition) instanceof AdPlaceholderItem) {
                            AdSource find = AdConfigRegistry.INSTANCE.findConfig("native");
                            Ad cachedAd = find != null ? find.getCachedAd() : null;
                            AdWrapper nativeAd;
                            if (cachedAd != null) {
                                if (cachedAd instanceof AdWrapper) {
                                    nativeAd = (AdWrapper) cachedAd;
                                } else {
                                    if (AdGlobals.debug) {
                                        Log.w(AdGlobals.tag,
                                                "ads from native should be shown with show()");
                                    }
                                    nativeAd = null;
                                }
                            } else {
                                nativeAd = null;
                            }
                            // Stops at the first placeholder that has no cached native ad.
                            // Placeholders further down stay until the next time scrolling stops.
                            if (nativeAd == null) {
                                break;
                            }
                            ArrayList<Item> arrayList2 = fragment1.items;
                            arrayList2.set(findFirstCompletelyVisibleItemPosition, new NativeAdItem(nativeAd));
                            RecyclerView.Adapter adapter = fragment1.wallpaperAdapter;
                            adapter.notifyItemChanged(findFirstCompletelyVisibleItemPosition);
                        }
                        if (findFirstCompletelyVisibleItemPosition == findLastCompletelyVisibleItemPosition) {
                            break;
                        }
                        findFirstCompletelyVisibleItemPosition++;
                    }
                }
            }
            FragmentActivity requireActivity = fragment.requireActivity();
            // Called after every stop, so a new native ad may be ready for the next pass.
            AdConfigRegistry.INSTANCE.show(requireActivity, "native", null);
        }
    }

    /**
     * When the last visible item is within two rows of the end,
     * posts a task of the fragment to the list and asks for a native ad.
     *
     * @param recyclerView The container view for dominant adapter.
     * @param deltaX       Change of horizontal scroll position.
     * @param deltaY       Change of vertical scroll position.
     */
    @Override
    public final void onScrolled(RecyclerView recyclerView, int deltaX, int deltaY) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager layoutManager2 = (GridLayoutManager) layoutManager;
        // Fires within two rows of the end. For example, with 10 children, last visible item 40
        // and 2 columns: 10 + 40 + 4 = 54, so it fires once the list has 54 items or fewer. It
        // fires on every scroll callback while that holds.
        if ((layoutManager2.getChildCount() + layoutManager2.findLastVisibleItemPosition() + (layoutManager2.getSpanCount() * 2)) >= layoutManager2.getItemCount()) {
            BindingFragment fragment1 = fragment;
            WallpaperFragment.Companion companion = WallpaperFragment.Companion;
            ViewBinding binding = fragment1.binding;
            View listView = ((WallpaperPreviewFragmentBinding) binding).moreRV;
            // Posted rather than run here, because the list must not be changed while it is inside
            // a scroll callback.
            listView.post(new a0(fragment, 15));
            FragmentActivity requireActivity = fragment.requireActivity();
            AdConfigRegistry.INSTANCE.show(requireActivity, "native", null);
        }
    }
}
