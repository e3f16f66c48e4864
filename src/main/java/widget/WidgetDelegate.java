/*
 * Declares an empty interface, so implementing it requires no methods.
 */
package widget;

public interface WidgetDelegate {
}
