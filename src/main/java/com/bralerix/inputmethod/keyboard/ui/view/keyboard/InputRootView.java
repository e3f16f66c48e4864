/*
 * Root view of the keyboard window. After inflation it adds a gravity layer when the theme has
 * gravity icons. addKeyboardLayer pins a layer to the keyboard container's top and bottom. The
 * container getters look their views up by id on every call. Parallax and animation are read from
 * the shared InputViewHolder.
 */
package com.bralerix.inputmethod.keyboard.ui.view.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.keyboard.theme.Theme2;
import app.keyboard.theme.ThemeManager;
import app.keyboard.toolbar.GravityController;

import com.bralerix.gravity.GravityView;

import com.ikeyboard.theme.pink.roses.R;

import ie.InputViewHolder;

/**
 * Root of the keyboard window: five stacked containers (keyboard, secondary, extra, pop, float)
 * over the theme background. The resize popup sets the containers' sizes and margins as relative
 * layout parameters.
 */
public final class InputRootView extends RelativeLayout {
    public final InputViewHolder inputViewHolder = new InputViewHolder();
    /**
     * Stays null unless the resolved theme has a non-empty key list.
     */
    public GravityController gravityController;

    public InputRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A theme with gravity icons gets a gravity layer over the boards. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Theme2 theme = ThemeManager.Holder.instance.resolveTheme(getContext());
        // The theme, its key list and a non-empty list are all required; otherwise no gravity
        // layer is added.
        if (theme != null && theme.getKeyList() != null && !theme.getKeyList().isEmpty()) {
            GravityView gravityView = new GravityView(getContext());
            addKeyboardLayer(gravityView, -1);
            gravityController = new GravityController();
            // The controller gets the view only after the view has been added, so bodies for its
            // icons are tagged as they are added.
            gravityController.setup(getContext(), theme, gravityView);
        }
    }

    /**
     * Adds a layer aligned to the keyboard container at index (-1: over the boards), so it covers
     * the keys and adds no height.
     */
    public void addKeyboardLayer(View layer, int index) {
        // The height of 0 is overridden by the two align rules, which stretch the layer from the
        // container's top edge to its bottom edge.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        params.addRule(ALIGN_TOP, R.id.keyboard_container);
        params.addRule(ALIGN_BOTTOM, R.id.keyboard_container);
        addView(layer, index, params);
    }

    public ViewGroup getKeyboardContainer() {
        return findViewById(R.id.keyboard_container);
    }

    public ViewGroup getSecondaryContainer() {
        return findViewById(R.id.secondary_container);
    }

    public ViewGroup getExtraContainer() {
        return findViewById(R.id.extra_container);
    }

    public ViewGroup getPopContainer() {
        return findViewById(R.id.pop_container);
    }

    public ViewGroup getFloatContainer() {
        return findViewById(R.id.float_container);
    }

    public boolean isParallaxEnabled() {
        // Parallax counts as on exactly when the holder has a renderer.
        return inputViewHolder.parallaxRenderer != null;
    }

    public boolean isAnimationEnabled() {
        return inputViewHolder.animationEnabled;
    }
}
