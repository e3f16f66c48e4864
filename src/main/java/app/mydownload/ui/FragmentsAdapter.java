/*
 * Feeds a ViewPager2 from a ready-built list of fragments: the page at a position is the list
 * element at that index, and the page count is the list size.
 */
package app.mydownload.ui;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public final class FragmentsAdapter extends FragmentStateAdapter {

    public final androidx.fragment.app.Fragment fragment;
    public final List<androidx.fragment.app.Fragment> fragments;

    public FragmentsAdapter(androidx.fragment.app.Fragment fragment, List<? extends androidx.fragment.app.Fragment> list) {
        super(fragment);
        this.fragment = fragment;
        // The caller's list is kept by reference, not copied, so the pager pages and the caller's
        // list stay the same objects.
        this.fragments = (List<androidx.fragment.app.Fragment>) list;
    }

    @Override
    public Fragment createFragment(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return this.fragments.size();
    }
}
