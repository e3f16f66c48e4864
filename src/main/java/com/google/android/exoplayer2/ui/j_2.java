/*
 * A click listener whose kind either toggles edit mode on the downloads fragment or closes the
 * settings screen.
 */
package com.google.android.exoplayer2.ui;

import android.view.View;

import com.bralerix.ui.settings.AppSettingsActivity;
import app.mydownload.ui.MyDownloadFragment;

/**
 * Merged app click listeners; kind picks the action and target must be of the matching type.
 */
public final class j_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public j_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Kinds other than 1 and 3 do nothing.
        switch (this.kind) {
            case 1: {
                // The title toggles edit mode on the current page.
                MyDownloadFragment fragment = (MyDownloadFragment) this.target;
                // The flag is flipped first so updateEditMode gets the new value; for example,
                // false becomes true and updateEditMode(true) is called.
                fragment.editing = !fragment.editing;
                fragment.updateEditMode(fragment.editing);
                return;
            }
            case 3:
                ((AppSettingsActivity) this.target).finish();
                return;
        }
    }
}
