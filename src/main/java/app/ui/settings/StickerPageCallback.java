/*
 * Handles one sticker-group page response for StickerAllFragment, created with the page number it
 * asked for. Success decides from the page length whether more pages follow, updates pageNumber
 * and the adapter's hasMore, restarts the list on page 1, appends the groups, and on the store's
 * first visit opens the first group's detail. A failure on page 1 shows the fragment's empty
 * state; on later pages it stops the spinner and toasts a network or server error.
 */
package app.ui.settings;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.model.Sticker2;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.ui.Sticker2ContentActivity;
import com.bralerix.ui.Sticker2StoreActivity;
import com.bralerix.widget.UltimateRecyclerView;

import java.util.List;

import retrofit2.Response;
import floating.FloatSettings;
import util.TextUtils2;

public final class StickerPageCallback extends RequestManager.Callback {

    public final StickerAllFragment fragment;
    public final int page;

    public StickerPageCallback(StickerAllFragment stickerallfragment, int i) {
        super();
        fragment = stickerallfragment;
        page = i;
    }

    @Override
    public final void handleError() {
        // When page 1 fails nothing is shown yet, so the empty state takes over; on later pages
        // the rows already loaded stay.
        if (page != 1) {
            UltimateRecyclerView recyclerView = fragment.recyclerView;
            if (recyclerView != null) {
                recyclerView.stopLoading();
            }
            // Offline gives the internet message, otherwise the server one.
            FloatSettings.showToast(!TextUtils2.isNetworkAvailable(fragment.getActivity()) ? R.string.error_internet : R.string.server_error_text);
            return;
        } else {
            fragment.showEmptyState();
            return;
        }
    }

    @Override
    public final void onFailure(Response response) {
        handleError();
    }

    @Override
    public final void onSuccess(Response response, Object obj) {
        ResultData data = (ResultData) obj;
        // A page shorter than the page size is the last one.
        if (((Sticker2.Stickers) data.data).stickers.size() < 20) {
            fragment.recyclerView.stopLoading();
            fragment.setBottomPadding(fragment.getResources().getDimensionPixelSize(R.dimen.category_bottom_btn_height));
            // No load-more after the last page; pageNumber 1 marks it as reached.
            fragment.adapter.hasMore = false;
            fragment.pageNumber = 1;
        } else {
            fragment.adapter.hasMore = true;
            // E.g. a full page with pageNum 2 sets pageNumber 3 for the next load-more.
            fragment.pageNumber = ((Sticker2.Stickers) data.data).pageNum + 1;
        }
        // Page 1 replaces the rows instead of appending and sets the load-more listener again.
        if (page == 1)
        {
            fragment.adapter.clearGroups();
            fragment.recyclerView.setOnLoadMoreListener(fragment);
            fragment.setBottomPadding(0);
        }
        List<Sticker2.StickerGroup> stickers = ((Sticker2.Stickers) data.data).stickers;
        fragment.adapter.addAll(stickers);
        int i = ((Sticker2.Stickers) data.data).stickers.size();
        // The inserted range starts at the new count minus this page's size, e.g. 20 rows after 40
        // gives positions 40 to 59.
        fragment.adapter.notifyItemRangeInserted(fragment.adapter.getItemCount2() - i, i);
        FragmentActivity activity = fragment.getActivity();
        if (stickers.size() > 0 && (activity instanceof Sticker2StoreActivity))
        {
            Sticker2StoreActivity storeActivity = (Sticker2StoreActivity) activity;
            // mIsFirstTimeIn is cleared before opening, so only the first non-empty load opens a
            // detail; its result comes back to onActivityResult under code 12288.
            if (storeActivity.mIsFirstTimeIn)
            {
                storeActivity.mIsFirstTimeIn = false;
                Sticker2.StickerGroup group = stickers.get(0);
                Sticker2ContentActivity.Companion companion = Sticker2ContentActivity.Companion;
                Intent intent = companion.newIntent(fragment.getContext(), group, fragment.adapter.addedKeys.contains(group.key));
                fragment.startActivityForResult(intent, 12288);
            }
        }
    }
}
