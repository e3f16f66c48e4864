/*
 * An immutable pair of a theme image name and a red-dot flag for one toolbar entry.
 */
package com.bralerix.inputmethod.keyboard.ui.model;

/**
 * What a toolbar entry shows: the theme image that stands for it and whether it carries a red dot.
 */
public final class EntryModel {
    public final String themeImageName;
    public final boolean redDot;

    public EntryModel(String themeImageName, boolean redDot) {
        this.themeImageName = themeImageName;
        this.redDot = redDot;
    }

    public String getThemeImageName() {
        return themeImageName;
    }

    public boolean isRedDot() {
        return redDot;
    }
}
