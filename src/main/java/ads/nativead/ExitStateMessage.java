/*
 * Builds a debug text of the two KeyboardStats exit flags each time invoke runs, reading the
 * static values at call time; INSTANCE is the shared zero-argument Kotlin function.
 */
package ads.nativead;

import app.keyboard.stats.KeyboardStats;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExitStateMessage extends Lambda implements Function0 {
    public static final ExitStateMessage INSTANCE = new ExitStateMessage();

    public ExitStateMessage() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "wallpaper detail exit  >>>>>> isFirstExit " +
                KeyboardStats.isFirstExit +
                " lastEnterAdShown " +
                KeyboardStats.lastEnterAdShown;
    }
}
