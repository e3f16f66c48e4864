/*
 * Keeps a package name and the Theme2 found for it. refresh resolves the theme, falling back to
 * the current theme, then pushes its background into the image child and its key look into
 * KeyboardView. set and resume both lead to refresh, while pause only clears the resumed flag.
 */
package com.bralerix.plugin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bralerix.plugin.keyboard.KeyboardView;
import com.ikeyboard.theme.pink.roses.R;

import app.keyboard.theme.Theme2;
import app.keyboard.theme.ThemeManager;

/**
 * The keyboard preview of the theme screens: shows one theme package's keyboard background and
 * keys in its children keyboardBackgroundIV and keyboardView.
 */
public final class KeyboardPreviewView extends FrameLayout {

    public String packageName;
    public Theme2 theme;
    public boolean resumed;

    public KeyboardPreviewView(Context context) {
        this(context, null);
    }

    public KeyboardPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the theme of this package: an installed, downloaded or bundled one.
     */
    public void set(String packageName) {
        this.packageName = packageName;
        refresh();
    }

    /**
     * Reads the theme again and redraws the preview.
     */
    public void refresh() {
        theme = packageName == null ? null : ThemeManager.Holder.INSTANCE.findThemeByPackage(packageName);
        if (theme == null) {
            theme = ThemeManager.Holder.INSTANCE.getCurrentTheme(getContext());
        }
        // The children are looked up by id on every refresh and skipped when absent, so this works
        // whether or not the layout holds both.
        ImageView background = findViewById(R.id.keyboardBackgroundIV);
        if (background != null) {
            background.setImageDrawable(theme.loadBackground());
        }
        KeyboardView keyboardView = findViewById(R.id.keyboardView);
        if (keyboardView != null) {
            keyboardView.setTheme(theme);
        }
    }

    public void resume() {
        resumed = true;
        // Redraws only once set has given a package; before that, resume just marks the flag.
        if (packageName != null) {
            refresh();
        }
    }

    public void pause() {
        resumed = false;
    }
}
