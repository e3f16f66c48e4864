package store.theme;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.pink.roses.R;
import com.kika.kikaguide.moduleBussiness.theme.model.ThemeList;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.widget.EmptyLayout;

import adapters.ThemeAdapter;

import http.RequestCall;

import app.ui.settings.LazyLoadFragment;

/**
 * Lazily loaded store page listing themes in a two column grid.
 */
public final class ThemeListFragment extends LazyLoadFragment {
    public static final int DEFAULT_INDEX = 0;
    public EmptyLayout emptyLayout;
    public ThemeAdapter adapter;
    public RecyclerView recyclerView3;
    public TextView titleText;
    public TextView emptyButton;

    @Override
    public final void initView() {
    }

    @Override
    public final void onShow() {
        // Loads only when nothing is shown yet, so switching back to the page does not refetch a
        // filled list.
        ThemeAdapter adapter = this.adapter;
        int itemCount = adapter != null ? adapter.getItemCount() : 0;
        if (itemCount == 0) {
            this.loadThemes();
        }
    }

    @Override
    public final void onHide() {
        // Pending requests are cancelled on hide, so the callback does not update a hidden page.
        cancelRequests();
        clearRequests();
    }

    @Override
    public final void bindView(View view) {
        this.emptyLayout = view.findViewById(R.id.emptyLayout);
        if (this.emptyLayout != null) {
            // The lifecycle callback is set before init() so onEmptyViewCreated can store
            // titleText and emptyButton.
            this.emptyLayout.setEmptyLifeCycle(new EmptyLayoutCallback(this));
        }
        if (this.emptyLayout != null) {
            this.emptyLayout.init();
        }
        this.recyclerView3 = (RecyclerView)view.findViewById(R.id.contentContainer);
        GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(), 2);
        if (this.recyclerView3 != null) {
            this.recyclerView3.setLayoutManager(layoutManager);
        }

        this.adapter = new ThemeAdapter(this.getContext());
        if (this.recyclerView3 != null) {
            this.recyclerView3.setAdapter(this.adapter);
        }

    }

    public final void loadThemes() {
        if (this.emptyLayout != null) {
            this.emptyLayout.setContentVisible(false);
        }

        if (this.emptyLayout != null) {
            this.emptyLayout.setEmptyVisible(false);
        }

        if (this.emptyLayout != null) {
            this.emptyLayout.setLoadingVisible(true);
        }

        // The request is tracked through addRequest so onHide can cancel it.
        RequestCall<ResultData<ThemeList>> requestCall = RequestManager.getInstance().getThemeService().getThemeList("");
        requestCall.enqueue(new ThemeRequestCallback(this));
        addRequest(requestCall);
    }

    /**
     * Shows msg in the empty view and hides content and loading; does nothing once the fragment is
     * detached or not added.
     */
    public static final void showEmptyMessage(ThemeListFragment fragment, String msg) {
        if (!fragment.isDetached() && fragment.isAdded()) {
            EmptyLayout emptyLayout;
            emptyLayout = fragment.emptyLayout;
            if (emptyLayout != null) {
                emptyLayout.setContentVisible(false);
            }

            emptyLayout = fragment.emptyLayout;
            if (emptyLayout != null) {
                emptyLayout.setEmptyVisible(true);
            }

            emptyLayout = fragment.emptyLayout;
            if (emptyLayout != null) {
                emptyLayout.setLoadingVisible(false);
            }

            TextView textView = fragment.titleText;
            if (textView != null) {
                textView.setText(msg);
            }

        }
    }
}
