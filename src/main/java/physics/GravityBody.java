/*
 * Each update adds gravity times speed to the velocity and moves the view's translation by it.
 * move keeps each axis inside the parent, and at an edge it reverses and damps the velocity.
 */
package physics;

import android.view.View;
import android.view.ViewGroup;

import vector.Vector2;

/**
 * A gravity icon as a body: the device's gravity accelerates it, the keyboard's edges stop it
 * with a bounce.
 */
public final class GravityBody {
    public static final float BOUNCE = 0.4F;

    public final View view;
    public final Config config = new Config();
    public final Vector2 velocity = new Vector2(0, 0);

    public GravityBody(View view) {
        this.view = view;
    }

    /** One step: gravity (m/s2 from the accelerometer) times speed, in pixels per step. */
    public void update(Vector2 gravity, float speed) {
        velocity.x += gravity.x * speed;
        velocity.y += gravity.y * speed;
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent == null) {
            return;
        }
        // Half the free space, because translation 0 is the centre: a 300 px view in a 1000 px
        // parent may move up to 350 px either way.
        float maxX = (parent.getWidth() - view.getWidth()) / 2F;
        float maxY = (parent.getHeight() - view.getHeight()) / 2F;
        view.setTranslationX(move(view.getTranslationX() + velocity.x, maxX, true));
        view.setTranslationY(move(view.getTranslationY() + velocity.y, maxY, false));
    }

    private float move(float position, float limit, boolean horizontal) {
        if (position > limit || position < -limit) {
            if (horizontal) {
                // With BOUNCE at 0.4, a velocity of 10 becomes -4, so each hit costs 60% of the
                // speed on that axis.
                velocity.x = -velocity.x * BOUNCE;
            } else {
                velocity.y = -velocity.y * BOUNCE;
            }
            return Math.max(-limit, Math.min(limit, position));
        }
        return position;
    }

    public static final class Config {
        public float speed = 1.0F;
    }
}
