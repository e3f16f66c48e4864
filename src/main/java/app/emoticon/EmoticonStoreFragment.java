/*
 * Builds the emoticon store page in code: a two-column grid whose adapter is filled with five
 * fixed packs, each with a name from the string resources and its own drawable. The adapter is
 * created in onCreateView and refreshed on every resume, so onResume needs the view to have been
 * made first.
 */
package app.emoticon;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bralerix.inputmethod.keyboard.ui.model.EmoticonEntity;
import com.bralerix.widget.AutoMoreRecyclerView;
import com.ikeyboard.theme.pink.roses.R;

import base.BasePageFragment;

/**
 * The store's emoticon page: the emoticon packs, each with Add or Added; a pack opens its detail.
 */
public final class EmoticonStoreFragment extends BasePageFragment {
    public EmoticonStoreAdapter adapter;

    @Override
    public String getPageName() {
        // Fixed page key returned to BasePageFragment.
        return "emoticon_store";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AutoMoreRecyclerView recyclerView = new AutoMoreRecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), 2));
        // The adapter lives in a field so onResume can reach it; a new one replaces it whenever
        // the view is rebuilt.
        adapter = new EmoticonStoreAdapter(inflater.getContext());
        Resources resources = inflater.getContext().getResources();
        adapter.items.add(new EmoticonEntity(resources.getString(R.string.gif_face), 1, R.drawable.emoticon_face));
        adapter.items.add(new EmoticonEntity(resources.getString(R.string.gif_angry), 1, R.drawable.emoticon_angry));
        adapter.items.add(new EmoticonEntity(resources.getString(R.string.gif_sad), 1, R.drawable.emoticon_sad));
        adapter.items.add(new EmoticonEntity(resources.getString(R.string.gif_animal), 1, R.drawable.emoticon_animal));
        adapter.items.add(new EmoticonEntity(resources.getString(R.string.gif_kissing), 1, R.drawable.emoticon_kiss));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the page comes back into view, not only after the first build.
        adapter.refreshTypes();
    }
}
