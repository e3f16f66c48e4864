/*
 * ViewPager2 adapter over a fixed list of ready-made fragments: position n returns the n-th list
 * entry and the count is the list size.
 */
package app.ui.settings;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public final class TabFragmentStateAdapter extends FragmentStateAdapter {
    public final Fragment fragment;
    public final List<Fragment> fragments;

    public TabFragmentStateAdapter(Fragment fragment, List<? extends Fragment> fragments) {
        super(fragment);
        this.fragment = fragment;
        this.fragments = (List<Fragment>) fragments;
    }

    @Override
    public final Fragment createFragment(int position) {
        // Returns the same stored instance each time rather than creating a new fragment.
        return this.fragments.get(position);
    }

    @Override
    public final int getItemCount() {
        return this.fragments.size();
    }
}
