/*
 * Maps each (key, title) pair in items to a page, and creates that page's fragment on demand by
 * calling factory with the pair's two strings.
 */
package pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;

/**
 * Pages of the keyboard home: one fragment per (key, title) category, made by the factory.
 */
public final class HomePagerAdapter extends FragmentStateAdapter {

    public final Function2<String, String, Fragment> factory;
    /**
     * Callers fill this list. getItemCount reads its size directly, so after a change the adapter
     * must be notified the usual RecyclerView way.
     */
    public final ArrayList<Pair<String, String>> items = new ArrayList<>();

    public HomePagerAdapter(@NonNull Fragment fragment, Function2<String, String, Fragment> factory) {
        super(fragment);
        this.factory = factory;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Pair<String, String> item = items.get(position);
        return factory.invoke(item.getFirst(), item.getSecond());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
