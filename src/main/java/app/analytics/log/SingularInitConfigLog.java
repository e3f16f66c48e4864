/*
 * Lazily builds the text logged at Singular initialisation: "init " followed by the held
 * SingularConfig's string form, built only when invoke runs.
 */
package app.analytics.log;

public final class SingularInitConfigLog extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final com.singular.sdk.SingularConfig config;

    @Override
    public final Object invoke() {
        return new StringBuilder("init ").append(config).toString();
    }

    public SingularInitConfigLog(com.singular.sdk.SingularConfig config) {
        super(0);
        this.config = config;
    }
}
