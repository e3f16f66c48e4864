/*
 * Plain data for one picker entry, filled by Gson or built in code. The four-argument constructor
 * sets type, while the three-argument one leaves type at 0. Neither constructor sets id.
 */
package com.bralerix.tortaren.model;

/**
 * One entry of the DIY background picker: a remote or bundled image (background and its
 * thumbnail), or a built-in entry with an icon and a type (1 camera, 2 gallery).
 */
public final class Background {
    public int id;
    public String background;
    public String thumbnail;
    public int icon;
    public int type;

    public Background(String background, String thumbnail, int icon) {
        this(background, thumbnail, icon, 0);
    }

    public Background(String background, String thumbnail, int icon, int type) {
        this.background = background;
        this.thumbnail = thumbnail;
        this.icon = icon;
        this.type = type;
    }
}
