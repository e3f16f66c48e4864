package app.analytics.log;

public final class UninstallFailedLog extends zk.j_2 implements yk.a_2 {
    /**
     * Carries no state, so one shared instance serves every failed uninstall report.
     */
    public static final UninstallFailedLog INSTANCE = new UninstallFailedLog();

    public UninstallFailedLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "trackUninstall failed";
    }
}
