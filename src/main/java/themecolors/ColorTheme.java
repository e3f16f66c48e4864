/*
 * Turns a pair of colour names into a pressed/normal ColorStateList, resolving each name through
 * the ColorResolver.
 */
package themecolors;

import android.content.res.ColorStateList;
import android.util.ArrayMap;

import themeres.ColorResolver;

/**
 * Builds pressed/normal colour state lists from a theme's colours.
 */
public final class ColorTheme {
    public final ColorResolver colors;
    public final ArrayMap<String, ColorStateList> cache = new ArrayMap<>();

    public ColorTheme(ColorResolver colors) {
        this.colors = colors;
    }

    /**
     * A new list is built on every call. The pressed set comes first because the empty set matches
     * any state and would hide it.
     */
    public final ColorStateList create(String normalName, String pressedName) {
        return new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_pressed}, new int[0]},
                new int[]{colors.getColor(pressedName), colors.getColor(normalName)});
    }
}
