package app.analytics.log;

public final class SingularInitConfigLog extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final trackingdata.TrackingConfig config;

    @Override
    public final Object invoke() {
        // Relies on the config's toString for the printed form; the text is only built when
        // invoked.
        return new StringBuilder("init ").append(config).toString();
    }

    public SingularInitConfigLog(trackingdata.TrackingConfig config) {
        super(0);
        this.config = config;
    }
}
