/*
 * A click listener whose action is fixed by kind; the clicked view is not read, and target must be
 * the type that kind casts to.
 */
package com.google.android.exoplayer2.ui;

import android.view.View;

import app.ui.listeners.ClipboardFloatView;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.bralerix.data.model.ApplySucceedItem;

/**
 * Merged app click listeners; kind picks the action and target must be of the matching type.
 */
public final class g_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public g_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Kinds other than 2, 5 and 10 do nothing.
        switch (this.kind) {
            case 2:
                // Turning the switch on runs its listener, which hides the guide.
                ((ClipboardFloatView) this.target).enableSwitch.setChecked(true);
                return;
            case 5:
                ((ApplySucceedItem) this.target).getOnClick().invoke();
                return;
            case 10:
                ((ThemeDetailActivity) this.target).finish();
                return;
        }
    }
}
