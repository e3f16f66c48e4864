/*
 * Holds the callback that receives a category's fetched items.
 */
package com.bralerix.inputmethod.keyboard.ui.model.fun;

import java.util.List;

/**
 * Content of one fun panel category, fetched in the background.
 */
public final class FunContentModel {
    /** Told the items fetched for a category. */
    public interface OnItemFetchedListener {
        void onItemFetched(String category, List<?> items);
    }
}
