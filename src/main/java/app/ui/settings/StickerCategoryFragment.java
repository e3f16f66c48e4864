/*
 * Base for category pages: inflates the category layout, finds the list widget into the
 * recyclerView field from RecyclerFragment, and reports the subclass's category name as the page
 * name.
 */
package app.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ikeyboard.theme.pink.roses.R;

public abstract class StickerCategoryFragment extends RecyclerFragment implements android.view.View.OnClickListener {

    public StickerCategoryFragment() {
    }

    public abstract String getCategoryName();

    @Override
    public final void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public final void onClick(View view) {
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        return layoutinflater.inflate(R.layout.fragment_category, viewgroup, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclasses that use recyclerView must call this first, since the field is assigned here.
        recyclerView = view.findViewById(R.id.recycler_view);
        View view1 = recyclerView.getRecyclerView();
        view1.setPadding(view1.getPaddingLeft(), view1.getPaddingTop(), view1.getPaddingRight(), view1.getPaddingBottom() + 0);
    }

    @Override
    public String getPageName() {
        return getCategoryName();
    }
}
