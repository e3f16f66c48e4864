/*
 * A plain LinearLayout with its two constructors: one for creating it in code, one for inflating
 * it from XML with attributes.
 */
package com.bralerix.ikeyboarduirestruct.pageddragdropgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root row of the keyboard settings menu.
 */
public final class SettingsLinearLayout extends LinearLayout {

    public SettingsLinearLayout(Context context) {
        super(context);
    }

    public SettingsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
