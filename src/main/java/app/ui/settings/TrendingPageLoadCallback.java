/*
 * Handles the reply to one page request from TrendingStickerFragment. It works like the popular
 * page callback but leaves the bottom padding alone. Success updates the end-of-list state, fills
 * the adapter and sets currentPage; each failure shows the retry view and an empty reply shows the
 * empty state.
 */
package app.ui.settings;

import com.bralerix.model.Sticker2;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;

import java.io.IOException;

import retrofit2.Response;

public final class TrendingPageLoadCallback extends RequestManager.Callback {
    public final TrendingStickerFragment fragment;
    public final int requestedPage;

    public TrendingPageLoadCallback(TrendingStickerFragment trendingStickerFragment, int i) {
        this.fragment = trendingStickerFragment;
        this.requestedPage = i;
    }

    @Override
    public final void onError(RequestManager.Error error, String str) {
        this.fragment.showErrorRetry(str);
    }

    @Override
    public final void onNetworkError(IOException iOException) {
        this.fragment.showErrorRetry(iOException.getMessage());
    }

    @Override
    public final void onServerError(Response response, String str) {
        // A fixed text replaces whatever message the server sent.
        this.fragment.showErrorRetry("Server Error!");
    }

    @Override
    public final void onSuccess(Response response, Object obj) {
        ResultData resultData = (ResultData) obj;
        // Loading stops on an empty page, pageNum -1, or pageNum equal to the page asked for; for
        // example, requesting 1 and getting 1 means the server did not move on.
        if (((Sticker2.Stickers) resultData.data).stickers.size() == 0 || ((Sticker2.Stickers) resultData.data).pageNum == -1 || ((Sticker2.Stickers) resultData.data).pageNum == this.requestedPage) {
            this.fragment.recyclerView.setNoMoreData();
        } else {
            this.fragment.adapter.hasMore = true;
        }
        // A page-0 reply clears old groups first, so a restart from page 0 does not duplicate
        // entries.
        if (this.requestedPage == 0) {
            this.fragment.adapter.clearGroups();
        }
        this.fragment.adapter.addAll(((Sticker2.Stickers) resultData.data).stickers);
        int size = ((Sticker2.Stickers) resultData.data).stickers.size();
        TrendingStickerFragment trendingStickerFragment = this.fragment;
        // Stores the server's next page, which onLoadMore requests next; -1 is turned back into 0
        // only by onRetry.
        trendingStickerFragment.currentPage = ((Sticker2.Stickers) resultData.data).pageNum;
        StickerGroupAdapter stickerGroupAdapter = trendingStickerFragment.adapter;
        // Reports only the appended range: 20 new groups ending at item count 60 notify positions
        // 40 to 59.
        stickerGroupAdapter.notifyItemRangeInserted(stickerGroupAdapter.getItemCount2() - size, size);
    }

    @Override
    public final void onEmpty(Response response) {
        this.fragment.showEmptyState();
    }

    @Override
    public final void onUnexpectedError(Throwable th) {
        this.fragment.showErrorRetry(th.getMessage());
    }
}
