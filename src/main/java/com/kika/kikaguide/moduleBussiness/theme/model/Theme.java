/*
 * A serializable theme record of strings, a size, a VIP flag and an author; every field is public
 * and set from outside.
 */
package com.kika.kikaguide.moduleBussiness.theme.model;

import java.io.Serializable;

/**
 * A keyboard theme as the server describes it; the field names are the JSON names.
 */
public final class Theme implements Serializable {
    public String key;
    public String name;
    public String pkg_name;
    public String icon;
    public String preview;
    public String previewCompress;
    public String pushIcon;
    public String pushBanner;
    public String download_url;
    public String android_raw_zip_url;
    public long noadZipSize;
    public boolean vip;
    /**
     * Designer is Serializable too, so serializing a Theme also carries its author.
     */
    public Designer author;

    public final boolean isVIP() {
        return vip;
    }
}
