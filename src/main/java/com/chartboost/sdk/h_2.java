/*
 * A Runnable whose action is chosen by kind at construction, with target cast to the type that
 * kind needs.
 */
package com.chartboost.sdk;

import splash.SplashFragment;

/**
 * Merged app runnables; kind picks the action. Kind 8: the splash's navigate fallback ends the
 * loading (stops the icon loop, shows a ready app-open ad or leaves the splash).
 */
public final class h_2 implements Runnable {
    public final int kind;
    public final Object target;

    public h_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 8 needs a SplashFragment target; any other kind returns without doing anything.
        switch (this.kind) {
            case 8:
                ((SplashFragment) this.target).finishLoading();
                return;
        }
    }
}
