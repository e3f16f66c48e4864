/*
 * Passes the result of a background emoticon fetch on to a listener.
 */
package com.bralerix.inputmethod.keyboard.ui.model.fun;

import android.util.Pair;

import java.util.List;

/**
 * The emoticon category of the fun panel: a background fetch hands its (category, items) result to
 * the waiting listener.
 */
public final class EmoticonModel {
    public static void notifyItemsFetched(FunContentModel.OnItemFetchedListener listener, Pair<?, ?> result) {
        // A null listener or null result is dropped silently. A result whose first element isn't a
        // String, or whose second isn't a List, fails the cast with ClassCastException.
        if (listener != null && result != null) {
            listener.onItemFetched((String) result.first, (List<?>) result.second);
        }
    }
}
