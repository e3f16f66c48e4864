/*
 * Log tag sources; AppSupport.refresh uses a constant's name as its tag.
 */
package app.support;

public enum LogTarget {
    APP_EVENTS
}
