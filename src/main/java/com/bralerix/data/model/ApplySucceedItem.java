/*
 * Wraps a non-null click callback as a list Item; the constructor rejects null, and getOnClick
 * returns the same callback to whatever renders the item.
 */
package com.bralerix.data.model;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import functions.Callback;

public final class ApplySucceedItem implements Item {
    private final Callback<Unit> onClick;

    public ApplySucceedItem(Callback<Unit> onClick) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.onClick = onClick;
    }

    public final Callback<Unit> getOnClick() {
        return this.onClick;
    }
}
