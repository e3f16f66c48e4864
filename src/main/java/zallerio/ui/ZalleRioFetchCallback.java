/*
 * Callback for the cool-font request where each outcome ends in owner.updateList, falling back to
 * the locally known fonts on error or an empty reply.
 */
package zallerio.ui;

import com.bralerix.zallerio.model.ZalleRioEntity;
import com.bralerix.zallerio.model.ZalleRioResouce;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;

import java.util.List;

import app.observer.ZalleRioManager;

import retrofit2.Response;

public final class ZalleRioFetchCallback extends RequestManager.FetchListener {
    public final ZalleRioListFragment owner;

    public ZalleRioFetchCallback(final ZalleRioListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onError() {
        owner.updateList(ZalleRioManager.getInstance().getFontsWithoutDefault());
    }

    @Override
    public void onSuccess(final Response request, final Object response) {
        // This is an unchecked cast, so response must be a ResultData holding a ZalleRioEntity.
        final ZalleRioEntity zalleRioEntity =
                ((ResultData<ZalleRioEntity>) response).data;

        if (zalleRioEntity == null || zalleRioEntity.list == null || zalleRioEntity.list.isEmpty()) {
            owner.updateList(ZalleRioManager.getInstance().getFontsWithoutDefault());
        } else {
            final List<ZalleRioResouce> list = zalleRioEntity.list;
            // Appends to the server's own list, so server fonts come first and the local ones
            // follow; duplicates across the two are kept.
            list.addAll(ZalleRioManager.getInstance().getFontsWithoutDefault());

            owner.updateList(list);
        }
    }
}
