/*
 * Hosts the all-stickers fragment in a container built in code, and records whether this is a
 * fresh start or a restore.
 */
package com.bralerix.ui;

import android.os.Bundle;
import android.widget.FrameLayout;

import app.ui.settings.StickerAllFragment;

/**
 * The sticker store as a screen of its own: the list of all groups; on the first visit the first
 * group's detail opens by itself.
 */
public final class Sticker2StoreActivity extends BaseActivity {
    public boolean mIsFirstTimeIn = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        // The fragment transaction needs a container id, and restoring the fragment after
        // recreation relies on the same id being set again.
        content.setId(android.R.id.content + 1);
        setContentView(content);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(content.getId(), new StickerAllFragment()).commit();
        } else {
            // A restored instance is never a first visit, so the automatic opening is not
            // repeated.
            mIsFirstTimeIn = false;
        }
    }
}
