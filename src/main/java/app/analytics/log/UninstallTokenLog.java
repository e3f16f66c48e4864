/*
 * Lazily builds the text logged for uninstall tracking, appending the held device token after the
 * fixed prefix when invoke runs.
 */
package app.analytics.log;

public final class UninstallTokenLog extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final String fcmDeviceToken;

    @Override
    public final Object invoke() {
        return new StringBuilder("trackUninstall fcmDeviceToken ").append(fcmDeviceToken).toString();
    }

    public UninstallTokenLog(String fcmDeviceToken) {
        super(0);
        this.fcmDeviceToken = fcmDeviceToken;
    }
}
