/*
 * Hosts MyDownloadFragment in a container made in code. On a fresh start it moves the fragment's
 * pager to the last page when the launch type is "emoticon".
 */
package com.bralerix.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import app.mydownload.ui.MyDownloadFragment;
import app.ui.layout.TabPagerBinding;

/**
 * My downloads as its own screen (opened from the keyboard): the downloads pages, starting on the
 * page of the given type.
 */
public final class MyDownloadsActivity extends BaseActivity {
    public static final String EXTRA_TYPE = "type";

    /**
     * type is read back only in onCreate, and only "emoticon" changes the start page.
     */
    public static Intent newIntent(Context context, String type) {
        return new Intent(context, MyDownloadsActivity.class).putExtra(EXTRA_TYPE, type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // A generated id lets the fragment manager place the fragment in this container and
        // restore it there later.
        container.setId(View.generateViewId());
        setContentView(container);
        // Only a fresh start adds the fragment and sets the page; after recreation the restored
        // fragment keeps its pager position.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(container.getId(), new MyDownloadFragment(), "MyFragment")
                    .commitNow();
            // The commitNow above attached the fragment at once, so this lookup by tag finds it.
            MyDownloadFragment fragment = (MyDownloadFragment) getSupportFragmentManager().findFragmentByTag("MyFragment");
            // The text faces page is the last one; every other type opens on the themes page. The
            // fragment's view (and its pager) exists only once the activity starts.
            fragment.getViewLifecycleOwnerLiveData().observe(this, owner -> {
                // The observer fires again whenever the fragment gets a new view, and owner is
                // null when that view is destroyed. Passing false jumps to the last page without a
                // scroll animation.
                if (owner != null && fragment.binding != null && "emoticon".equals(getIntent().getStringExtra(EXTRA_TYPE))) {
                    ((TabPagerBinding) fragment.binding).viewPager.setCurrentItem(fragment.fragments.size() - 1, false);
                }
            });
        }
    }
}
