/*
 * A Runnable for work kept off the main thread, whose untyped fields are cast according to kind.
 * For kind 1 it sets the wallpaper on the thread that runs it, then moves to the main looper to
 * notify the fragment's listener and dismiss the fragment.
 */
package tasks;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import app.detail.WallpaperSetAsFragment;
import app.wallpaper.WallpaperSetter;

/**
 * Merged worker tasks; kind picks the action. Kind 1 sets the wallpaper off the main thread, then
 * tells the set-as listener on the main thread and closes the dialog.
 */
public final class DispatchTask implements Runnable {
    public final Object target;
    public final Object value;
    public final Object option;
    public final int kind;

    public DispatchTask(Object target, Object value, Object option, int kind) {
        this.target = target;
        this.value = value;
        this.option = option;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Kinds other than 1 do nothing.
        switch (this.kind) {
            case 1: {
                final WallpaperSetAsFragment fragment = (WallpaperSetAsFragment) this.target;
                final Integer flag = (Integer) this.option;
                // The same flag is passed to the setter and later reported to the listener.
                // requireContext throws if the fragment is detached before this runs.
                WallpaperSetter.setWallpaper(fragment.requireContext(), (Bitmap) this.value, flag);
                // The listener call and the dismissal are UI work, so they are posted to the main
                // thread instead of run here.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (fragment.listener != null) {
                            fragment.listener.onSetAsSelected(flag);
                        }
                        // isAdded skips a fragment that was removed while the wallpaper was being
                        // set. dismissAllowingStateLoss also works after the host has saved its
                        // state.
                        if (fragment.isAdded()) {
                            fragment.dismissAllowingStateLoss();
                        }
                    }
                });
                return;
            }
        }
    }
}
