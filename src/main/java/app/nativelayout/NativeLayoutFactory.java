/*
 * Produces a NativeLayoutSpec on demand through create.
 */
package app.nativelayout;

public interface NativeLayoutFactory {
    NativeLayoutSpec create();
}
