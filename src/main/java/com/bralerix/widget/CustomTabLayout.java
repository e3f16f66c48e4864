/*
 * Adds a switch to a tab layout that, when off, swallows every touch before it reaches the tabs.
 */
package com.bralerix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab layout whose tabs can be locked: while scrolling is off, touches neither scroll nor select.
 */
public final class CustomTabLayout extends TabLayout {
    public boolean scrollEnabled = true;

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setScroll(boolean enabled) {
        scrollEnabled = enabled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With scrolling off, the event is reported as handled without being dispatched, so
        // neither the tabs nor their scrolling see it; otherwise the usual dispatch decides.
        return !scrollEnabled || super.dispatchTouchEvent(ev);
    }
}
