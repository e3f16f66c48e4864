package com.bralerix.data.model;

/**
 * A row of the theme, wallpaper and detail lists.
 */
public interface Item {
}
