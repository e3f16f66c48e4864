/*
 * Wraps a list of themes, left null until something sets it.
 */
package com.kika.kikaguide.moduleBussiness.theme.model;

import java.util.List;

public final class ThemeList {
    public List<Theme> themeList;
}
