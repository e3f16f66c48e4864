/*
 * Wraps either a Background or a BackgroundGroup for one grid row.
 */
package com.bralerix.tortaren.model;

/**
 * One row of the background grid: type 1 a background, 2 a group header, 3 a built-in entry.
 */
public final class BackgroundLayoutItem {
    public final int type;
    public final Background background;
    public final BackgroundGroup group;

    public BackgroundLayoutItem(int type, Object data) {
        this.type = type;
        // data is sorted by its class, so at most one of background and group is set, and neither
        // is set for null or any other object. type is not checked against data.
        this.background = data instanceof Background ? (Background) data : null;
        this.group = data instanceof BackgroundGroup ? (BackgroundGroup) data : null;
    }
}
