/*
 * Single-method interface for objects that can be asked to refresh.
 */
package app.theme.tracking;

public interface Refreshable {
    void refresh();
}
