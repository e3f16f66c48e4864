/*
 * An immutable description of one fun panel tab, set once through the constructor.
 */
package com.bralerix.inputmethod.keyboard.ui.model.fun;

/**
 * One category tab of the fun panel: its key, what the tab shows (a drawable id, a text or an
 * image URL), an optional text colour and when its content last changed.
 */
public final class FunCategoryModel {
    public final String key;
    /**
     * Declared as Object because it may be a drawable id, a text or a URL; readers must check its
     * type before using it.
     */
    public final Object resData;
    /**
     * Boxed so that null can mean no colour of its own.
     */
    public final Integer textColor;
    public final long updateTime;

    public FunCategoryModel(String key, Object resData, Integer textColor, long updateTime) {
        this.key = key;
        this.resData = resData;
        this.textColor = textColor;
        this.updateTime = updateTime;
    }

    public String getKey() {
        return key;
    }

    public Object getResData() {
        return resData;
    }

    public Integer getTextColor() {
        return textColor;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
