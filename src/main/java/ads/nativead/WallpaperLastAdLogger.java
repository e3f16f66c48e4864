/*
 * Singleton callback whose invoke returns a log line with the current
 * KeyboardStats.lastEnterAdShown, read at call time. It keeps no state of its own, so the shared
 * instance serves every caller.
 */
package ads.nativead;

import app.keyboard.stats.KeyboardStats;
import functions.Callback;
import runtime.LambdaBase;

public final class WallpaperLastAdLogger extends LambdaBase implements Callback {
    public static final WallpaperLastAdLogger instance = new WallpaperLastAdLogger();

    public WallpaperLastAdLogger() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new StringBuilder("wallpaper detail enter <<<<< lastEnterAdShown ").append(KeyboardStats.lastEnterAdShown)
                .toString();
    }
}
