/*
 * Holds one push message's fields, which are set once by the constructor and only read back
 * through the getters.
 */
package com.smartcross.app.model;

import java.io.Serializable;

/**
 * Stand-in for the cross-promotion push SDK's message model: the fields the push screen reads.
 */
public class PushMsgContentSmartCrossList implements Serializable {
    private String referrer;
    private int open_type;
    private String h5_url;
    private String pkgname;
    private int smart_cross_id;
    private String title;

    public PushMsgContentSmartCrossList(String title, int open_type, String pkgname, String h5_url,
            String referrer, int smart_cross_id) {
        this.title = title;
        this.open_type = open_type;
        this.pkgname = pkgname;
        this.h5_url = h5_url;
        this.referrer = referrer;
        this.smart_cross_id = smart_cross_id;
    }

    public String getReferrer() {
        return referrer;
    }

    public int getOpen_type() {
        return open_type;
    }

    public String getH5_url() {
        return h5_url;
    }

    public String getPkgname() {
        return pkgname;
    }

    public int getSmart_cross_id() {
        return smart_cross_id;
    }

    public String getTitle() {
        return title;
    }
}
