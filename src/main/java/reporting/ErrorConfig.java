/*
 * A single shared instance, reporting, carries a mutable enabled flag that starts true.
 */
package reporting;

/**
 * Whether the usage agent sends error reports at all (on unless switched off).
 */
public final class ErrorConfig {
    public static final ErrorConfig reporting = new ErrorConfig();

    public boolean enabled = true;
}
