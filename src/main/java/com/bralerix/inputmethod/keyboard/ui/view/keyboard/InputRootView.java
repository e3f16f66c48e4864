package com.bralerix.inputmethod.keyboard.ui.view.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.keyboard.toolbar.GravityController;

import com.ikeyboard.theme.pink.roses.R;

import ie.InputViewHolder;

/**
 * Root of the keyboard window: five stacked containers (keyboard, secondary, extra, pop, float)
 * over the theme background.
 */
public final class InputRootView extends FrameLayout {
    public final InputViewHolder inputViewHolder = new InputViewHolder();
    public GravityController gravityController;

    public InputRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        return inputViewHolder.parallaxRenderer != null;
    }

    public boolean isAnimationEnabled() {
        return inputViewHolder.animationEnabled;
    }
}
