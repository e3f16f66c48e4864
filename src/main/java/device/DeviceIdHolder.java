/*
 * Keeps one process-wide device id in a static field, null until assigned.
 */
package device;

/**
 * The device id the usage agent reports, kept once read or made.
 */
public final class DeviceIdHolder {
    public static final String tag = "DeviceIdHolder";
    public static String deviceId;
}
