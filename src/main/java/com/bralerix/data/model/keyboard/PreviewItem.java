/*
 * Carries one package name, fixed at construction, and nothing else. getPackageName returns it
 * unchanged.
 */
package com.bralerix.data.model.keyboard;

import com.bralerix.data.model.Item;

/**
 * The keyboard preview row of a theme's preview list.
 */
public final class PreviewItem implements Item {
    private final String packageName;

    public PreviewItem(String packageName) {
        this.packageName = packageName;
    }

    public final String getPackageName() {
        return packageName;
    }
}
