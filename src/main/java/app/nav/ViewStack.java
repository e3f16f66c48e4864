/*
 * Keeps a stack of Screen objects whose views live in one container ViewGroup. push hides the
 * current top, then either restores a cached instance or creates a new one, and shows it. The pop
 * methods detach screens from the top and show whichever screen becomes the top. A detached screen
 * with cache mode 0 is kept in the cache map for reuse by a later push of its class. Any other
 * screen is destroyed. The class also builds a connector Path from two circles, using scratch
 * objects it reuses on every call.
 */
package app.nav;

import android.content.Intent;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.ViewGroup;

import board.BoardType;
import ce.Screen;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

public final class ViewStack {

    /**
     * Must be set before push, because new screen views are added to it; the no-argument
     * constructor leaves it null.
     */
    public ViewGroup container;
    public final Stack<Screen> stack = new Stack<>();
    /**
     * Holds detached screens keyed by class name, so there is at most one reusable instance per
     * class.
     */
    public final Map<String, Screen> cache = new HashMap<>();

    public ViewStack() { }

    public ViewStack(ViewGroup container) {
        this.container = container;
    }

    public final boolean isTopActive() {
        return !stack.isEmpty() && stack.peek().isActive();
    }

    public final ViewStack push(BoardType boardType, Intent intent) {

        if (stack.size() > 0) {
            // With launch mode 0, pushing the class already on top returns at once, so the top
            // gets neither onHide nor onShow.
            if (boardType.launchMode == 0 && boardType.getClassName().contentEquals(stack.peek().getClass().getName())) {
                // it is already in the top, avoid pushing it again.
                return this;
            }

            // hide the top screen.
            stack.peek().onHide();
        }

        Screen screen = null;
        // Launch mode 0 reuses a cached instance if one exists; any other mode always builds a
        // fresh screen from screenClass.
        if (boardType.launchMode == 0 && (screen = cache.get(boardType.getClassName())) != null) {

            screen.onRestore(intent);

            // Removing the entry means a screen sits either in the cache or on the stack, never in
            // both.
            cache.remove(boardType.getClassName());

        } else {

            try {
                screen = (Screen) boardType.screenClass.newInstance();
            } catch (Exception ignored) { }

            screen.setIntent(intent);
            screen.view = screen.createView(container);
        }

        // Restored views were removed from the container in detachScreen, so they are added back
        // here; the null check avoids adding a view that already has a parent, which
        // ViewGroup.addView rejects.
        if (screen.view.getParent() == null) {
            container.addView(screen.view);
        }

        screen.onShow();
        stack.push(screen);

        return this;
    }

    public final void detachScreen(Screen screen) {

        // The view is hidden before it is removed, and it is only destroyed after removal, or
        // cached instead.
        screen.onHide();

        container.removeView(screen.view);

        // cache mode 0 keeps the screen for reuse
        if (screen.getCacheMode() != 0) {
            screen.onDestroy();
        } else {
            // A later detach of another screen of the same class overwrites this map entry.
            cache.put(screen.getClass().getName(), screen);
        }
    }

    public final Screen findScreen(BoardType boardType) {

        // Stack iterates from bottom to top, so when the class appears more than once the deepest
        // instance is returned.
        for (Screen screen : stack) {
            if (screen.getClass().getName().equals(boardType.getClassName())) {
                return screen;
            }
        }

        return null;
    }

    // Outline of two circles joined by their tangent lines.
    public final Path buildConnectorPath(float x0, float y0, float r0, float x1, float y1, float r1) {

        // rewind clears the shared path, so the Path returned is overwritten by the next call, and
        // callers must not hold on to it.
        path.rewind();
        final double dx = x1 - x0;
        final double dy = y1 - y0;
        final double d = Math.hypot(dx, dy);

        // When the centers coincide the direction is undefined, so the path is returned empty.
        if (Double.compare(0, d) != 0) {

            final double alpha = Math.atan2(dy, dx);
            // beta tilts both tangent lines by the radius difference; it needs |r1 - r0| <= d, or
            // asin yields NaN.
            final double beta = Math.asin((r1 - r0) / d);

            final double halfPiPlusBeta = 0.5d * Math.PI + beta;
            // Example: centers (0,0) and (100,0) with both radii 10 give alpha 0 and beta 0. Then
            // a0 = -90 degrees and a1 = +90 degrees, so the tangent points are (0,-10), (0,10),
            // (100,10) and (100,-10).
            final double a0 = alpha - halfPiPlusBeta;
            final double a1 = alpha + halfPiPlusBeta;

            final float cosA0 = (float) Math.cos(a0);
            final float sinA0 = (float) Math.sin(a0);
            final float cosA1 = (float) Math.cos(a1);
            final float sinA1 = (float) Math.sin(a1);

            final float kA0M_x = r0 * cosA0 + x0;
            final float kA0M_y = r0 * sinA0 + y0;
            final float kA0P_x = r0 * cosA1 + x0;
            final float kA0P_y = r0 * sinA1 + y0;

            final float kA1P_y = sinA1 * r1 + y1;
            final float kA1M_y = sinA0 * r1 + y1;
            final float kA1P_x = cosA1 * r1 + x1;
            final float startAngle_degree = (float) (a0 * RADIAN_TO_DEGREE);
            final float kA1M_x = cosA0 * r1 + x1;
            final float sweepAngle_degree = (float) (beta * 2d * RADIAN_TO_DEGREE);

            mInnerBase.set(x0, y0, x0, y0);
            mInnerBase.inset(-r0, -r0);
            mOuterBase.set(x1, y1, x1, y1);
            mOuterBase.inset(-r1, -r1);

            path.moveTo(x0, y0);
            // From a0, circle 0 is swept backwards by 180 - 2*beta degrees and circle 1 forwards
            // by 180 + 2*beta. In the example these are the left half of circle 0 and the right
            // half of circle 1.
            path.arcTo(mInnerBase, startAngle_degree, -180 + sweepAngle_degree);

            path.moveTo(x1, y1);
            path.arcTo(mOuterBase, startAngle_degree, sweepAngle_degree + 180);

            // This closed polygon runs through the four tangent points and both centers, and fills
            // the band between the two caps.
            path.moveTo(kA0M_x, kA0M_y);
            path.lineTo(x0, y0);
            path.lineTo(kA0P_x, kA0P_y);
            path.lineTo(kA1P_x, kA1P_y);
            path.lineTo(x1, y1);
            path.lineTo(kA1M_x, kA1M_y);
            path.close();
        }

        return path;
    }

    public final Screen getTop() {
        return stack.size() > 0 ? stack.peek() : null;
    }

    public final ViewStack popScreen(BoardType boardType) {

        // Nothing happens unless the top screen is of the given class, so a screen deeper in the
        // stack cannot be popped this way.
        if (!stack.isEmpty() && stack.peek().getClass().getName().equals(boardType.getClassName())) {

            if (stack.size() > 0) {
                detachScreen(stack.peek());
                stack.pop();
            }
            if (stack.size() > 0) {
                // The new top was hidden when the popped screen was pushed, so it is shown again.
                stack.peek().onShow();
            }
        }

        return this;
    }

    public final ViewStack popToRoot() {
        // Stops at one screen, so the root stays on the stack. The root gets onShow again when
        // screens above it were popped, because push had hidden it.
        final boolean popped = stack.size() > 1;
        while (stack.size() > 1) {
            detachScreen(stack.peek());
            stack.pop();
        }
        if (popped) {
            stack.peek().onShow();
        }

        return this;
    }

    /**
     * Leaves the stack empty, so nothing is shown afterwards; cached screens stay in the cache.
     */
    public final ViewStack popAll() {
        while (stack.size() > 0) {
            detachScreen(stack.peek());
            stack.pop();
        }

        return this;
    }

    public final void notifyTop() {
        if (!stack.isEmpty()) {
            stack.peek().onTopChanged();
        }
    }

    public final void destroy() {

        // Every screen on the stack is destroyed whatever its cache mode, and then every cached
        // screen, so nothing is kept for reuse.
        while (stack.size() > 0) {

            final Screen screen = stack.peek();

            screen.onHide();
            container.removeView(screen.view);
            screen.onDestroy();

            stack.pop();
        }

        for (Screen screen : cache.values()) {
            screen.onDestroy();
        }

        cache.clear();
    }

    /**
     * Scratch objects shared by every buildConnectorPath call, so building a path allocates
     * nothing new.
     */
    public final RectF mInnerBase = new RectF();
    public final RectF mOuterBase = new RectF();
    public final Path path = new Path();

    /**
     * Path.arcTo takes its angles in degrees, while the trigonometry above works in radians.
     */
    private static final double RADIAN_TO_DEGREE = 180d / Math.PI;
}
