/*
 * Pairs the theme list with the status page that shares its frame, both stored once by the
 * constructor and read through final fields; getRoot gives the frame that holds them.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.ui.weiget.StatusPageView;

/**
 * Holds the theme list and status page of the theme home page.
 */
public final class FragmentThemeHomeBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final StatusPageView statusPage;

    /**
     * Both children are taken as given, with no check that they sit under rootView.
     */
    public FragmentThemeHomeBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView recyclerList,
            @NonNull StatusPageView statusPage) {
        this.rootView = rootView;
        this.recyclerList = recyclerList;
        this.statusPage = statusPage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
