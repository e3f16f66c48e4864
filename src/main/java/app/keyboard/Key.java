/*
 * Holds one key: the parsed fields that Keyboard fills in (code, label, more keys, width in
 * percent), the pixel box its layout sets, and the pressed flag that PointerTracker toggles.
 */
package app.keyboard;

/**
 * One key of a keyboard layout: its code, label, more keys and place, and the drawable states a
 * theme's key backgrounds are chosen by.
 */
public class Key {
    /** Set when the key has more keys; a long press types the first one. */
    public static final int FLAG_HAS_MORE_KEYS = 0x10000000;

    public static final int[] EMPTY = {android.R.attr.state_empty};
    public static final int[] NORMAL = {};
    public static final int[] PRESSED = {android.R.attr.state_pressed};
    /**
     * Function keys are told apart by state_single, space by state_first and toggles by
     * state_checkable (plus state_checked when on); each pressed variant adds state_pressed.
     */
    public static final int[] FUNCTIONAL_NORMAL = {android.R.attr.state_single};
    public static final int[] FUNCTIONAL_PRESSED = {android.R.attr.state_single, android.R.attr.state_pressed};
    public static final int[] SPACE_NORMAL = {android.R.attr.state_first};
    public static final int[] SPACE_PRESSED = {android.R.attr.state_first, android.R.attr.state_pressed};
    public static final int[] TOGGLE_OFF_NORMAL = {android.R.attr.state_checkable};
    public static final int[] TOGGLE_OFF_PRESSED = {android.R.attr.state_checkable, android.R.attr.state_pressed};
    public static final int[] TOGGLE_ON_NORMAL = {android.R.attr.state_checkable, android.R.attr.state_checked};
    public static final int[] TOGGLE_ON_PRESSED = {android.R.attr.state_checkable, android.R.attr.state_checked, android.R.attr.state_pressed};

    public int code;
    public int flags;
    public String label;
    public Key[] subKeys;
    public int x;
    public int y;
    public int width;
    /**
     * Share of the keyboard width from the layout file; width holds the pixel result of layout.
     */
    public int widthPercent;
    public int height;
    public int xmlId;
    /**
     * Rows count from 0 and columns from 1.
     */
    public int row;
    public int column;
    public RowInfo rowInfo;
    public boolean isEnabled = true;
    /**
     * Set while a finger holds the key.
     */
    public boolean pressed;

    public Key(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getRow() {
        return row;
    }

    /** Codes below zero are function keys (shift, delete, symbols...), drawn as such. */
    public boolean isFunctional() {
        // Enter (10) also counts as a function key.
        return code < 0 || code == 10;
    }

    public boolean contains(int px, int py) {
        // The box is half-open: a key at x 0 with width 108 holds pixels 0 to 107, so pixel 108
        // belongs only to its neighbour.
        return px >= x && px < x + width && py >= y && py < y + height;
    }

    /** How many keys the row of a key holds. */
    public static final class RowInfo {
        public int keyCount;
    }

    /** A key that a theme always shows, whatever the layout. */
    public static class SpecialKey extends Key {
        public SpecialKey(int code, String label) {
            super(code, label);
        }
    }
}
