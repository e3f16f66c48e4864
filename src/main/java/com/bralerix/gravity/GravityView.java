/*
 * A frame layout that gives every child added to it a GravityBody. The body is stored in the
 * child's view tag, and one GravityState is built on this view.
 */
package com.bralerix.gravity;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.ikeyboard.theme.pink.roses.R;

import gravity.GravityState;

import physics.GravityBody;

/**
 * The layer of gravity icons over the keyboard: each icon added becomes a body that falls with
 * the device's tilt.
 */
public final class GravityView extends FrameLayout {
    public final GravityState state = new GravityState(this);

    public GravityView(Context context) {
        super(context);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // The body is kept under a view tag rather than a field, so code holding only the child
        // can find it; each add creates a new body.
        child.setTag(R.id.gravity_keyboard_body_tag, new GravityBody(child));
    }
}
