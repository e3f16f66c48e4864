/*
 * Runs one of several view actions chosen by kind; only kind 6 is handled, and every other kind
 * does nothing.
 */
package app.support;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.Pair;

/**
 * Merged runnables posted to a view; case 6 shows a keyboard background drawable in the wallpaper
 * image once the view is laid out, stretched over it.
 */
public final class DrawableRunnable implements Runnable {
    public final AppCompatImageView target;
    public final Pair<?, Boolean> value;
    public final int kind;

    public DrawableRunnable(AppCompatImageView target, Pair<?, Boolean> value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6:
                // FIT_XY stretches the drawable to the view's bounds without keeping its aspect
                // ratio.
                target.setScaleType(AppCompatImageView.ScaleType.FIT_XY);
                // The pair's first value must be a Drawable, or this cast throws.
                target.setImageDrawable((Drawable) value.getFirst());
                break;
        }
    }
}
