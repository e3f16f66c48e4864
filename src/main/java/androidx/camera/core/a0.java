/*
 * One Runnable class covers four fragment and view actions. The constructor stores the target
 * object and a kind code, and run casts the target to the type that kind needs.
 */
package androidx.camera.core;

import app.home.theme.ScrollToFirstTabAction;
import app.ui.listeners.ClipboardFloatView;
import splash.SplashFragment;
import wallpaper.list.WallpaperFragment;

/**
 * Merged app runnables; kind picks the action and target must be of the matching type.
 */
public final class a0 implements Runnable {
    public final int kind;
    public final Object target;

    public a0(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Any other kind does nothing; a target of the wrong type for its kind makes the cast
        // throw ClassCastException.
        switch (this.kind) {
            case 15:
                ((WallpaperFragment) this.target).loadData();
                return;
            case 9:
                ((ScrollToFirstTabAction) this.target).invoke();
                return;
            case 11:
                ClipboardFloatView.displaySwitchTip((ClipboardFloatView) this.target);
                return;
            case 14:
                ((SplashFragment) this.target).finishLoading();
                return;
        }
    }
}
