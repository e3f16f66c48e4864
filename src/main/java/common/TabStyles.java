/*
 * Constants read by TabSelectListener; colors() builds a new Pair on each call, selected colour
 * first and unselected second.
 */
package common;

import kotlin.Pair;

/**
 * Look of the keyboard home category tabs: text colours (selected, unselected) and the scale of an
 * unselected and a selected tab.
 */
public final class TabStyles {

    public static final Pair<Float, Float> scaleRange = new Pair<>(1.0f, 1.15f);

    private TabStyles() {
    }

    public static Pair<Integer, Integer> colors() {
        return new Pair<>(0xFFFFFFFF, 0x99FFFFFF);
    }
}
