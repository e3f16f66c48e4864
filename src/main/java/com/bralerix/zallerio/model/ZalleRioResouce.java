/*
 * A serializable cool font whose equality and hash depend only on mPreview, so lookups such as
 * contains() on a list of fonts match by preview alone, ignoring id, letters and isAdded.
 */
package com.bralerix.zallerio.model;

import java.io.Serializable;

/**
 * A cool font: the styled forms of the 26 letters in lower and upper case, and the preview text
 * that names the style. Two fonts are the same when their previews are.
 */
public final class ZalleRioResouce implements Serializable {
    public String mID;
    public String mPreview;
    public boolean mSupportLowCase;
    public boolean mSupportUpperCase;
    public String[] mLowCaseArray;
    public String[] mUpperCaseArray;
    /**
     * Marks the font as added apart from the manager's list; setFont in the view model checks
     * both.
     */
    public boolean isAdded;

    public ZalleRioResouce(String id, String preview, boolean supportLowCase, boolean supportUpperCase) {
        this.mID = id;
        this.mPreview = preview;
        this.mSupportLowCase = supportLowCase;
        this.mSupportUpperCase = supportUpperCase;
    }

    public final String getID() {
        return mID;
    }

    public final String getPreview() {
        return mPreview;
    }

    public final boolean isSupportLowCase() {
        return mSupportLowCase;
    }

    public final boolean isSupportUpperCase() {
        return mSupportUpperCase;
    }

    public final String[] getLowCaseArray() {
        return mLowCaseArray;
    }

    public final String[] getUpperCaseArray() {
        return mUpperCaseArray;
    }

    /**
     * Returns this so the arrays can be set in a chain, as in new ZalleRioResouce(id, p, true,
     * true).setLowCaseArray(low).setUpperCaseArray(up); the array is kept as given, not copied.
     */
    public final ZalleRioResouce setLowCaseArray(String[] lowCaseArray) {
        this.mLowCaseArray = lowCaseArray;
        return this;
    }

    public final ZalleRioResouce setUpperCaseArray(String[] upperCaseArray) {
        this.mUpperCaseArray = upperCaseArray;
        return this;
    }

    @Override
    public final boolean equals(Object other) {
        // Returns false whenever this font's own preview is null.
        return other instanceof ZalleRioResouce && mPreview != null && mPreview.equals(((ZalleRioResouce) other).mPreview);
    }

    @Override
    public final int hashCode() {
        // A null preview hashes to 0, in line with the null check in equals.
        return mPreview != null ? mPreview.hashCode() : 0;
    }
}
