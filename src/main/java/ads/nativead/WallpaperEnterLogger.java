/*
 * Singleton callback that, when invoked, builds a "wallpaper detail enter" log line from
 * KeyboardStats.isFirstEnter and KeyboardStats.lastEnterAdShown. It reads both static values at
 * call time and changes neither.
 */
package ads.nativead;

import app.keyboard.stats.KeyboardStats;
import functions.Callback;
import runtime.LambdaBase;

public final class WallpaperEnterLogger extends LambdaBase implements Callback {
    public static final WallpaperEnterLogger instance = new WallpaperEnterLogger();

    public WallpaperEnterLogger() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new StringBuilder("wallpaper detail enter >>>>>> isFirstEnter ").append(KeyboardStats.isFirstEnter)
                .append(" lastEnterAdShown ").append(KeyboardStats.lastEnterAdShown).toString();
    }
}
