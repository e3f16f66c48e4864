/*
 * Only a constant; the private constructor blocks instances.
 */
package permission;

/**
 * Tag of the permission result events.
 */
public final class PermissionLog {
    public static final String tag = "permission";

    private PermissionLog() {
    }
}
