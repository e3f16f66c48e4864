/*
 * Resizes a popup frame by rewriting its MarginLayoutParams as an edge is dragged. edgeAt picks
 * the edge from the down position, and onInterceptTouchEvent takes such touches away from the
 * children. onTouchEvent passes each move to resizeTo, which clamps the new size and reports the
 * edge. The top-edge drag is stored through FloatSettings, and onMeasure reads it back whenever
 * the frame's own height is WRAP_CONTENT. setLatinIme and setCompateMargTop supply the screen
 * width and the vertical offset that resizeTo needs.
 */
package com.bralerix.widget;

import android.content.Context;
import android.inputmethodservice.InputMethodService;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import floating.FloatSettings;

/**
 * Frame of the keyboard-resize popup. Dragging its top edge changes its height, dragging its
 * left or right edge changes its width (and left margin); each step is reported to the
 * {@link OnScaleViewEventListener} with the edge: 0 top, 1 left, 2 right. The height it is dragged
 * to is kept as the keyboard's height.
 */
public final class DragScaleLayout extends FrameLayout {

    public interface OnScaleViewEventListener {
        void onScaleViewEvent(int edge);
    }

    public static final int EDGE_NONE = -1;
    public static final int EDGE_TOP = 0;
    public static final int EDGE_LEFT = 1;
    public static final int EDGE_RIGHT = 2;

    /**
     * When set, its resources give the screen width in resizeTo; otherwise the view's own context
     * does.
     */
    public InputMethodService ime;
    public OnScaleViewEventListener onScaleViewEventListener;
    /**
     * Screen y of this view's parent top, taken off the touch's raw y.
     */
    public int compateMargTop;
    /**
     * The edge picked on the last down event, or EDGE_NONE when no drag is running.
     */
    public int dragEdge = EDGE_NONE;
    /**
     * Width of the touch band along each edge, 24 dp in pixels.
     */
    public final int edgeSize;
    /**
     * Smallest height or width a drag can leave, 120 dp in pixels.
     */
    public final int minSize;

    public DragScaleLayout(Context context) {
        this(context, null);
    }

    public DragScaleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        edgeSize = Math.round(24 * density);
        minSize = Math.round(120 * density);
    }

    public final void setLatinIme(InputMethodService ime) {
        this.ime = ime;
    }

    public final void setOnScaleViewEventListener(OnScaleViewEventListener listener) {
        onScaleViewEventListener = listener;
    }

    public final void setCompateMargTop(int top) {
        compateMargTop = top;
    }

    public final int getScaleHeight() {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Uses the layout height when it is a fixed size; MATCH_PARENT and WRAP_CONTENT are
        // negative, so in those cases the laid-out height is used.
        return params != null && params.height > 0 ? params.height : getHeight();
    }

    public final int getKeyboardWidth() {
        ViewGroup.LayoutParams params = getLayoutParams();
        return params != null && params.width > 0 ? params.width : getWidth();
    }

    public final int getKeyboardLeftMargin() {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Without margin parameters, the left margin counts as 0.
        return params instanceof MarginLayoutParams ? ((MarginLayoutParams) params).leftMargin : 0;
    }

    /** Without a height of its own the frame starts at the keyboard's height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Only WRAP_CONTENT is overridden, and only when a height has been saved; a fixed or
        // MATCH_PARENT height measures as usual.
        if (params != null && params.height == ViewGroup.LayoutParams.WRAP_CONTENT
                && FloatSettings.getKeyboardHeight() > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(FloatSettings.getKeyboardHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only a down event inside an edge band is taken from the children; the moves that follow
        // then come to onTouchEvent.
        return ev.getActionMasked() == MotionEvent.ACTION_DOWN && edgeAt(ev.getX(), ev.getY()) != EDGE_NONE;
    }

    public final int edgeAt(float x, float y) {
        // The top band wins over the sides, so a down in the top-left corner drags the top edge.
        if (y < edgeSize) {
            return EDGE_TOP;
        }
        if (x < edgeSize) {
            return EDGE_LEFT;
        }
        if (x > getWidth() - edgeSize) {
            return EDGE_RIGHT;
        }
        return EDGE_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragEdge = edgeAt(ev.getX(), ev.getY());
                // Outside the bands the down event is not consumed, so the rest of that gesture is
                // not delivered here.
                return dragEdge != EDGE_NONE;
            case MotionEvent.ACTION_MOVE:
                if (dragEdge != EDGE_NONE && getLayoutParams() instanceof MarginLayoutParams) {
                    resizeTo(ev.getRawX(), ev.getRawY());
                }
                // Moves are consumed even when nothing is being dragged.
                return true;
            default:
                // Up, cancel and every other action end the drag.
                dragEdge = EDGE_NONE;
                return true;
        }
    }

    /**
     * Moves the dragged edge to the touch point, keeping the other edges and a minimum size.
     */
    public final void resizeTo(float rawX, float rawY) {
        MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
        int screenWidth = (ime != null ? ime : getContext()).getResources().getDisplayMetrics().widthPixels;
        int left = params.leftMargin;
        int right = left + getKeyboardWidth();
        if (dragEdge == EDGE_TOP) {
            int bottom = params.topMargin + getScaleHeight();
            // Keeps the bottom fixed. Example: topMargin 300 and height 600 give bottom 900. With
            // minSize 330, a raw y of 200 and compateMargTop 100 give top 100, so the frame grows
            // to 800. A raw y that would push top past 570 stops at 570.
            int top = Math.min(Math.max(Math.round(rawY) - compateMargTop, 0), bottom - minSize);
            params.topMargin = top;
            params.height = bottom - top;
            // The new height is the keyboard's from now on.
            FloatSettings.saveKeyboardHeight(params.height);
        } else if (dragEdge == EDGE_LEFT) {
            // Uses the raw x directly as the left margin, clamped between 0 and right minus
            // minSize, so the right edge stays put.
            int newLeft = Math.min(Math.max(Math.round(rawX), 0), right - minSize);
            params.leftMargin = newLeft;
            params.width = right - newLeft;
        } else {
            // Holds the right edge between left plus minSize and the screen width, and keeps the
            // left margin. For example, left 0, minSize 330 and raw x 1200 on a 1080-pixel screen
            // give width 1080.
            int newRight = Math.max(Math.min(Math.round(rawX), screenWidth), left + minSize);
            params.width = newRight - left;
        }
        // Writing the params back requests a new layout with the changed margins and size.
        setLayoutParams(params);
        if (onScaleViewEventListener != null) {
            onScaleViewEventListener.onScaleViewEvent(dragEdge);
        }
    }
}
