/*
 * run switches on kind. Kind 4 asks its WallpaperResultActivity target to load more, and any other
 * kind does nothing. A target of the wrong type fails at the cast.
 */
package com.airbnb.lottie;

import com.bralerix.ui.result.WallpaperResultActivity;

/**
 * Merged app runnables; kind picks the action and target must be of the matching type.
 */
public final class k0_2 implements Runnable {
    public final Object target;
    public final int kind;

    public k0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4:
                ((WallpaperResultActivity) this.target).loadMore();
                return;
        }
    }
}
