/*
 * A fixed array of popup items, read by index.
 */
package com.facebook.appevents;

/**
 * The data handed to a keyboard popup when it shows, read by position.
 */
public final class d_2 {
    public final Object[] items;

    public d_2(Object... items) {
        this.items = items;
    }

    /**
     * The item at index, or null when there are fewer items.
     */
    public Object c(int index) {
        // With two items, c(1) returns the second and c(2) returns null; index must not be
        // negative.
        return index < items.length ? items[index] : null;
    }
}
