/*
 * Holds a section heading's text and a dark flag for list rendering. The title must be non-null,
 * and the second constructor lets the flag default to false.
 */
package com.bralerix.data.model;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TitleItem implements Item {
    private final boolean dark;
    private final String title;

    public TitleItem(String title, boolean dark) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.dark = dark;
    }

    public final boolean getDark() {
        return this.dark;
    }

    public final String getTitle() {
        return this.title;
    }

    // Default-argument constructor: bit 2 of the mask means "dark" was omitted
    public TitleItem(String title, boolean dark, int mask, DefaultConstructorMarker marker) {
        // For example, mask 2 with dark true still gives false, while mask 0 keeps whatever value
        // was passed.
        this(title, (mask & 2) != 0 ? false : dark);
    }
}
