/*
 * Supplies the fixed text logged when uninstall tracking fails; it holds no state, so one shared
 * INSTANCE serves every call.
 */
package app.analytics.log;

public final class UninstallFailedLog extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final UninstallFailedLog INSTANCE = new UninstallFailedLog();

    public UninstallFailedLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "trackUninstall failed";
    }
}
