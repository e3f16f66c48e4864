/*
 * Handles the reply to one page request from PopularStickerFragment and keeps the page that was
 * asked for. On success it updates the end-of-list state, adds the groups to the adapter and sets
 * currentPage. Error, network, server and unexpected failures show the fragment's retry view, and
 * an empty reply shows its empty state.
 */
package app.ui.settings;

import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.model.Sticker2;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

public final class StickerPageLoadCallback extends RequestManager.Callback {

    public final PopularStickerFragment fragment;
    public final int requestedPage;

    @Override
    public final void onSuccess(Response response, Object obj) {
        ResultData<Sticker2.Stickers> data = (ResultData) obj;
        // The list ends on an empty page, pageNum -1, or the requested page echoed back: asking
        // for page 2 and getting pageNum 3 keeps loading, but getting 2 stops.
        if (((Sticker2.Stickers) data.data).stickers.size() == 0 || ((Sticker2.Stickers) data.data).pageNum == -1 || ((Sticker2.Stickers) data.data).pageNum == requestedPage) {
            this.fragment.recyclerView.setNoMoreData();
            PopularStickerFragment popularStickerFragment = this.fragment;
            popularStickerFragment.setBottomPadding(popularStickerFragment.getResources().getDimensionPixelSize(R.dimen.category_bottom_btn_height));
        } else {
            this.fragment.adapter.hasMore = true;
        }
        // Page 0 replaces rather than appends, so first loads and retries start from an empty
        // adapter.
        if (requestedPage == 0) {
            this.fragment.adapter.clearGroups();
        }
        List<Sticker2.StickerGroup> list = ((Sticker2.Stickers) data.data).stickers;
        this.fragment.adapter.addAll(list);
        int size = ((Sticker2.Stickers) data.data).stickers.size();
        PopularStickerFragment popularStickerFragment2 = this.fragment;
        // currentPage takes the server's value, which may be -1; onRetry maps that back to 0.
        popularStickerFragment2.currentPage = ((Sticker2.Stickers) data.data).pageNum;
        StickerStoreAdapter adapter = popularStickerFragment2.adapter;
        // Only the new tail is reported: with 40 items after adding 20, positions 20 to 39 are
        // notified.
        adapter.notifyItemRangeInserted(adapter.getItemCount2() - size, size);
    }

    public StickerPageLoadCallback(PopularStickerFragment fragment2, int i) {
        this.fragment = fragment2;
        this.requestedPage = i;
    }

    @Override
    public final void onError(RequestManager.Error error, String message) {
        this.fragment.showErrorRetry(message);
    }

    @Override
    public final void onNetworkError(IOException exception) {
        this.fragment.showErrorRetry(exception.getMessage());
    }

    @Override
    public final void onServerError(Response response, String errorMsg) {
        // The server's own message is dropped and a fixed text is shown instead.
        this.fragment.showErrorRetry("Server Error!");
    }

    @Override
    public final void onEmpty(Response response) {
        this.fragment.showEmptyState();
    }

    @Override
    public final void onUnexpectedError(Throwable tr) {
        this.fragment.showErrorRetry(tr.getMessage());
    }
}
