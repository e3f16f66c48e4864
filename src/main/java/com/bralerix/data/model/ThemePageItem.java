/*
 * Wraps one PageItem fixed at construction. A theme card tap passes this row to the holder's click
 * listener.
 */
package com.bralerix.data.model;

import com.bralerix.data.model.dataset.PageItem;

public final class ThemePageItem implements Item {
    private final PageItem pageItem;

    public ThemePageItem(PageItem pageItem) {
        this.pageItem = pageItem;
    }

    public final PageItem getPageItem() {
        return pageItem;
    }
}
