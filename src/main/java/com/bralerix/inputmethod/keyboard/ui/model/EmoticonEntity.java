/*
 * A serializable emoticon pack that travels between screens in an Intent extra.
 */
package com.bralerix.inputmethod.keyboard.ui.model;

import java.io.Serializable;

/**
 * An emoticon pack: a built-in one shows a drawable (resId), a downloaded one an image URL.
 * type 1 means added.
 */
public final class EmoticonEntity implements Serializable {
    public String title;
    public int type;
    public boolean isResData;
    public int resId;
    public String imgUrl;

    public EmoticonEntity(String title, int type, int resId) {
        this.title = title;
        this.type = type;
        this.resId = resId;
        // This constructor always marks a pack as built-in. imgUrl is set only by assigning the
        // field directly.
        this.isResData = true;
    }
}
