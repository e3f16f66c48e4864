/*
 * Wraps either a HomeFragment or a ZalleRioManageFragment, and which methods work depends on the
 * constructor used.
 */
package com.chartboost.sdk.impl;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.home.theme.HomeFragment;
import zallerio.ui.ZalleRioManageFragment;

/**
 * Merged callbacks of two screens: the keyboard home labels each tab with its page title, and the
 * cool-font management list shows or hides its empty view.
 */
public final class v3_2 implements TabLayoutMediator.TabConfigurationStrategy {
    public final Object host;

    public v3_2(HomeFragment host) {
        this.host = host;
    }

    public v3_2(ZalleRioManageFragment host) {
        this.host = host;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // Valid only when built with a HomeFragment; the tab at position takes the second value of
        // the adapter item at the same index.
        tab.setText(((HomeFragment) host).homePagerAdapter.items.get(position).getSecond());
    }

    /**
     * Valid only when built with a ZalleRioManageFragment; visibility is a View constant such as
     * View.GONE.
     */
    public void b(int visibility) {
        ((ZalleRioManageFragment) host).emptyView.setVisibility(visibility);
    }
}
