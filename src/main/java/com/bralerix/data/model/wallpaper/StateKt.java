/*
 * Copies the unlocked type from newState onto state in place; this is the only value the helper
 * transfers.
 */
package com.bralerix.data.model.wallpaper;

import kotlin.jvm.internal.Intrinsics;

public final class StateKt {
    public static final void set(State state, State newState) {
        Intrinsics.checkNotNullParameter(state, "<this>");
        Intrinsics.checkNotNullParameter(newState, "state");
        state.setUnlockedType(newState.getUnlockedType());
    }
}
