/*
 * Fragment listing cool fonts. onViewCreated shows a progress view and starts the fetch, whose
 * callback fills the adapter through updateList. updateList then retries any scroll requested
 * through scrollToPreview before data arrived. Visibility callbacks refresh the adapter on every
 * return after the first, and log a show event once per instance.
 */
package zallerio.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.zallerio.model.ZalleRioResouce;
import app.analytics.EventLogger;
import com.bralerix.request.RequestManager;

import java.util.List;

import appcontext.AppContextHolder;

import tb.ZalleRioAdapter;

import app.ui.settings.StickerCategoryFragment;

public class ZalleRioListFragment extends StickerCategoryFragment {
    public ZalleRioAdapter adapter;
    public boolean hasResumed = false;
    public boolean eventSent = false;
    public String fromSource;
    public String pendingPreview;

    @Override
    public String getPageName() {
        return "cool_font_page";
    }

    @Override
    public String getCategoryName() {
        return "zallerio";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_card_category, parent, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ZalleRioAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.showProgress();

        // The request runs asynchronously; until its callback arrives the adapter stays empty and
        // scrollToPreview only stores its argument.
        RequestManager.getInstance().getApi().fetchCoolFonts("1").enqueue(new ZalleRioFetchCallback(this));
    }

    public void updateList(final List<ZalleRioResouce> list) {
        if (adapter != null) {
            adapter.fonts.clear();
            adapter.fonts.addAll(list);
            adapter.refresh();
        }

        // Runs even when adapter is null, in which case the preview simply stays pending.
        scrollToPreview(pendingPreview);
    }

    public void scrollToPreview(final String preview) {
        // Without a preview or any fonts yet, the request is kept in pendingPreview for the next
        // updateList. It is not cleared after a scroll, so each later updateList scrolls to it
        // again.
        if (TextUtils.isEmpty(preview) || adapter == null || adapter.getFontCount() <= 0) {
            pendingPreview = preview;
            return;
        }

        // pos counts the fonts before the first one whose mPreview equals preview. For fonts a, b,
        // c and preview b, pos is 1 and b is scrolled to the top with offset 0.
        int pos = 0;
        final List<ZalleRioResouce> list = adapter.fonts;
        if (list != null && !list.isEmpty()) {
            for (final ZalleRioResouce font : list) {
                if (preview.equals(font.mPreview)) {
                    break;
                }
                ++pos;
            }
        }

        // first position, nothing to scroll
        if (pos == 0) {
            return;
        }

        if (recyclerView != null) {
            final RecyclerView rv = recyclerView.recyclerView;
            if (rv == null) {
                return;
            }
            final RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
            if (layoutManager == null) {
                return;
            }

            if (layoutManager instanceof LinearLayoutManager) {
                final LinearLayoutManager mgr = (LinearLayoutManager)layoutManager;
                mgr.scrollToPositionWithOffset(pos, 0);
            }
            if (layoutManager instanceof GridLayoutManager) {
                final GridLayoutManager mgr = (GridLayoutManager)layoutManager;
                mgr.scrollToPositionWithOffset(pos, 0);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // hasResumed is shared with onResume: whichever of the two runs first only sets it,
            // and every later showing refreshes the adapter.
            if (hasResumed) {
                if (adapter != null) {
                    adapter.refresh();
                }
            } else {
                hasResumed = true;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasResumed) {
            if (adapter != null) {
                adapter.refresh();
            }
        } else {
            hasResumed = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // eventSent limits the show event to the first time this instance becomes visible; the
            // from parameter is fromSource, which is null unless set.
            if (!eventSent) {
                final EventLogger.EventParams params = new EventLogger.EventParams();
                params.put("from", fromSource);
                AppContextHolder.getInstance().prepare();
                EventLogger.logEvent("app_cool_font", "show", "event", params);
                eventSent = true;
            }
        }
    }
}
