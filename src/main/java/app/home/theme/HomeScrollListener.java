/*
 * Watches the theme grid's scrolling and does two jobs for the host fragment. When scrolling
 * settles, fully visible ad placeholder rows are swapped for cached native ads through the view
 * model's item list, and the native ad source is asked to show. While the user scrolls near the
 * end of the list, a task for the host is posted to the list. The listener reads the host's
 * binding and adapter, so it only works while the host's view exists.
 */
package app.home.theme;

import ads.nativead.AdGlobals;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

import databinding.FragmentThemeHomeBinding;

import app.input.TaskRunnable;

import com.bralerix.data.model.AdPlaceholderItem;
import com.bralerix.data.model.Item;
import com.bralerix.data.model.NativeAdItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ads.AdConfigRegistry;
import ads.AdSource;

import admodel.Ad;
import admodel.AdWrapper;

public final class HomeScrollListener extends RecyclerView.OnScrollListener {
    public final ThemeHomeFragment host;

    public HomeScrollListener(ThemeHomeFragment host) {
        this.host = host;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // Idle handling is skipped once the fragment is detached, because its binding and activity
        // can no longer be used.
        if (!this.host.isAdded()) {
            return;
        }
        // Zero is the idle state, so the ad work runs once per settled scroll rather than on every
        // frame.
        if (newState == 0) {
            ThemeHomeFragment fragment = this.host;
            ThemeHomeFragment.Companion companion = ThemeHomeFragment.Companion;
            ViewBinding binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            RecyclerView list = ((FragmentThemeHomeBinding) binding).recyclerList;
            RecyclerView.LayoutManager layoutManager = list.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                LinearLayoutManager manager = (GridLayoutManager) layoutManager;
                int start = manager.findFirstCompletelyVisibleItemPosition();
                int end = manager.findLastCompletelyVisibleItemPosition();
                // With no fully visible item, both positions are -1. The loop still runs once at
                // -1, where the bounds check below makes it do nothing.
                if (start <= end) {
                    int i = start;
                    // Replace fully visible ad placeholders with a cached native ad until none is left.
                    while (true) {
                        // The placeholder test reads the adapter's list, but the replacement is
                        // written to the view model's list. Positions therefore have to line up
                        // between the two lists.
                        if (i >= 0 && i < fragment.adapter.getItemCount() && ((Item) fragment.adapter.items.get(i) instanceof AdPlaceholderItem)) {
                            AdSource adSource = AdConfigRegistry.INSTANCE.findConfig("native");
                            Ad cachedAd = adSource != null ? adSource.getCachedAd() : null;
                            AdWrapper adWrapper = null;
                            if (cachedAd != null) {
                                if (cachedAd instanceof AdWrapper) {
                                    adWrapper = (AdWrapper) cachedAd;
                                } else if (AdGlobals.debug) {
                                    Log.w(AdGlobals.tag, "ads from native should be shown with show()");
                                }
                            }
                            AdWrapper adWrapper2 = adWrapper;
                            // A placeholder with no ready ad ends the scan, so later placeholders
                            // wait for the next idle event. For example, scanning 2 to 5 with
                            // placeholders at 3 and 5 and no ad available replaces neither.
                            if (adWrapper2 == null) {
                                break;
                            }
                            ThemeListViewModel2 viewModel = fragment.getViewModel();
                            NativeAdItem item = new NativeAdItem(adWrapper2);
                            Objects.requireNonNull(viewModel);
                            List value = viewModel.items.getValue();
                            if (value != null && i >= 0 && i < value.size()) {
                                // The list is copied, and the copy is set as the new value, so
                                // observers receive a new list instead of an in-place change.
                                ArrayList updated = new ArrayList<>(value);
                                updated.set(i, item);
                                viewModel.items.setValue(updated);
                            }
                        }
                        if (i == end) {
                            break;
                        }
                        i++;
                    }
                }
            }
            // This runs after any placeholder swap, and it also runs when the layout is not a
            // grid.
            FragmentActivity activity = this.host.getActivity();
            if (activity != null) {
                AdConfigRegistry.INSTANCE.show(activity, "native", null);
            }
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if ((layoutManager instanceof GridLayoutManager) || (layoutManager instanceof LinearLayoutManager)) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            int pastVisibleItems = manager.findLastVisibleItemPosition();
            int lastItem = manager.getItemCount();
            int visibleItemCount = manager.getChildCount();
            // The end counts as reached when the last visible position plus the child count covers
            // the item count. For example, last visible 18 with 6 children against 24 items gives
            // 24 >= 24.
            if (pastVisibleItems + visibleItemCount >= lastItem) {
                ThemeHomeFragment fragment = this.host;
                ThemeHomeFragment.Companion companion = ThemeHomeFragment.Companion;
                ViewBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                View view = ((FragmentThemeHomeBinding) binding).recyclerList;
                ThemeHomeFragment host = this.host;
                // Posting defers the host task until the current scroll callback has returned.
                view.post(new TaskRunnable(host, 8));
            }
        }
    }
}
