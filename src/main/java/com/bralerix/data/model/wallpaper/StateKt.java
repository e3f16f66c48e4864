package com.bralerix.data.model.wallpaper;

import checks.Preconditions;

public final class StateKt {
    /**
     * Copies only the unlocked type from newState into state; every other field of state is left
     * as it was.
     */
    public static final void set(State state, State newState) {
        Preconditions.checkNotNullParameter(state, "<this>");
        Preconditions.checkNotNullParameter(newState, "state");
        state.setUnlockedType(newState.getUnlockedType());
    }
}
