/*
 * Restyles HomeFragment's screen as its app bar collapses and expands. It reads the drawable and
 * colours the fragment loads in initViews and writes the absolute offset back to the fragment's
 * scrollOffset. When the bar is fully collapsed, the keyboard preview is paused and the tabs,
 * pager and status view take the neon colour. When it is fully expanded, they get the expanded
 * drawable and colour and the preview resumes. In between, only the alpha of the toolbar's black
 * background follows the offset.
 */
package app.home.theme;

import android.graphics.Color;

import androidx.lifecycle.Lifecycle;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.appbar.AppBarLayout;

import databinding.FragmentKeyboardHomeBinding;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final HomeFragment fragment;

    public AppBarOffsetListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        HomeFragment.HomeCompanion companion = HomeFragment.companion;
        HomeFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Callbacks are skipped while the fragment is below STARTED, so the preview is neither
        // paused nor resumed then.
        if (fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            // verticalOffset is 0 when the bar is expanded and negative as it collapses, so the
            // absolute value runs from 0 up to the total scroll range.
            fragment.scrollOffset = Math.abs(verticalOffset);
            ViewBinding viewBinding = fragment.binding;
            Intrinsics.checkNotNull(viewBinding);
            int totalScrollRange = ((FragmentKeyboardHomeBinding) viewBinding).appActionBar.getTotalScrollRange();
            int offset = fragment.scrollOffset;
            // This check comes first, so a bar with a scroll range of 0 at offset 0 is treated as
            // collapsed, not expanded.
            if (offset == totalScrollRange) {
                viewBinding = fragment.binding;
                Intrinsics.checkNotNull(viewBinding);
                ((FragmentKeyboardHomeBinding) viewBinding).KeyboardContainer.pause();
                viewBinding = fragment.binding;
                Intrinsics.checkNotNull(viewBinding);
                ((FragmentKeyboardHomeBinding) viewBinding).tabLayout.setBackgroundColor(fragment.neonBackgroundColor);
                viewBinding = fragment.binding;
                Intrinsics.checkNotNull(viewBinding);
                ((FragmentKeyboardHomeBinding) viewBinding).viewPager2.setBackgroundColor(fragment.neonBackgroundColor);
                viewBinding = fragment.binding;
                Intrinsics.checkNotNull(viewBinding);
                ((FragmentKeyboardHomeBinding) viewBinding).categoryStatusView.setBackgroundColor(fragment.neonBackgroundColor);
            } else if (verticalOffset == 0) {
                viewBinding = fragment.binding;
                Intrinsics.checkNotNull(viewBinding);
                ((FragmentKeyboardHomeBinding) viewBinding).tabLayout.setBackground(fragment.expandedTabBackground);
                viewBinding = fragment.binding;
                Intrinsics.checkNotNull(viewBinding);
                ((FragmentKeyboardHomeBinding) viewBinding).viewPager2.setBackgroundColor(fragment.expandedBackgroundColor);
                viewBinding = fragment.binding;
                Intrinsics.checkNotNull(viewBinding);
                ((FragmentKeyboardHomeBinding) viewBinding).categoryStatusView.setBackgroundColor(fragment.expandedBackgroundColor);
                viewBinding = fragment.binding;
                Intrinsics.checkNotNull(viewBinding);
                ((FragmentKeyboardHomeBinding) viewBinding).KeyboardContainer.resume();
            } else {
                // Alpha grows with the scroll: an offset of 100 in a range of 200 gives
                // 100*255/200 = 127 after integer division, which is roughly half-transparent
                // black.
                viewBinding = fragment.binding;
                Intrinsics.checkNotNull(viewBinding);
                ((FragmentKeyboardHomeBinding) viewBinding).toolBar.setBackgroundColor(Color.argb((offset * 255) / totalScrollRange, 0, 0, 0));
            }
        }
    }
}
