/*
 * Base page fragment holding the list widget that subclasses fill in; the reference is dropped in
 * onDestroy before the superclass runs.
 */
package app.ui.settings;

import com.bralerix.widget.UltimateRecyclerView;

import base.BasePageFragment;

public abstract class RecyclerFragment extends BasePageFragment {
    public UltimateRecyclerView recyclerView;

    public RecyclerFragment() {
    }

    @Override
    public void onDestroy() {
        recyclerView = null;
        super.onDestroy();
    }
}
