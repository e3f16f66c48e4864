/*
 * On touch down, the touched swipeable row becomes active, any other open row closes, and the
 * start point and the row's current translation are recorded. Once a move passes the touch slop
 * and is more horizontal than vertical, the helper takes over the gesture. onTouchEvent then
 * follows the finger and snaps the row on release.
 */
package swipe;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe-to-reveal for list rows: a horizontal drag slides a row's swipe view by at most its menu
 * width; on release the row stays open past half of it and closes otherwise. Touching another row
 * closes the open one.
 */
public final class SwipeTouchHelper implements RecyclerView.OnItemTouchListener {
    /** A row that can be slid open: the view that moves, its content and the revealed width. */
    public interface SwipeableHolder {
        View getSwipeView();

        View getContentView();

        float getMenuWidth();
    }

    public final SwipeTouchCallback callback;
    /** 1 opens a row by swiping right, 2 by swiping left (the menu on the right). */
    public int mode = 2;
    public RecyclerView recyclerView;
    public SwipeableHolder active;
    private float downX;
    private float downY;
    private float startOffset;
    private boolean dragging;
    private int touchSlop;

    public SwipeTouchHelper(SwipeTouchCallback callback) {
        this.callback = callback;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        // Attaching to a new list first removes the listener from the old one, and passing null
        // only detaches.
        if (this.recyclerView != null) {
            this.recyclerView.removeOnItemTouchListener(this);
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            // The slop is read from the list's context, so it scales with screen density.
            touchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
            recyclerView.addOnItemTouchListener(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                downX = e.getX();
                downY = e.getY();
                dragging = false;
                View child = rv.findChildViewUnder(downX, downY);
                RecyclerView.ViewHolder holder = child == null ? null : rv.getChildViewHolder(child);
                SwipeableHolder touched = callback.canSwipe(holder) ? (SwipeableHolder) holder : null;
                // Closing the previous row here keeps at most one row open. Touching the already
                // open row keeps it active, and its translation becomes startOffset, so the drag
                // continues from where the row sits.
                if (active != null && active != touched) {
                    callback.onSwipe(active, 0f);
                }
                active = touched;
                startOffset = active == null ? 0f : active.getSwipeView().getTranslationX();
                // Down is never intercepted, so taps still reach the rows.
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                float dx = e.getX() - downX;
                // For example, with a slop of 8, a move of dx 12 and dy 5 starts a drag, while dx
                // 12 and dy 15 stays a list scroll.
                if (active != null && !dragging && Math.abs(dx) > touchSlop
                        && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                    dragging = true;
                    // Stops parents from intercepting, so they cannot take the horizontal drag.
                    rv.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return dragging;
            }
            default:
                return dragging;
        }
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (active == null) {
            return;
        }
        float menuWidth = active.getMenuWidth();
        float direction = mode == 1 ? 1f : -1f;
        // The offset is measured in the opening direction and clamped. For example, in mode 2 with
        // a menu of 200, a startOffset of -200 and a finger moved +60 give -1*(-140) = 140, which
        // is drawn as a translation of -140.
        float offset = Math.max(0f, Math.min(menuWidth, direction * (startOffset + e.getX() - downX)));
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                callback.onSwipe(active, direction * offset);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Past half the menu width the row snaps fully open. Otherwise it shuts and stops
                // being active. For example, 140 of 200 stays open, while 90 closes.
                boolean open = offset > menuWidth / 2f;
                callback.onSwipe(active, open ? direction * menuWidth : 0f);
                if (!open) {
                    active = null;
                }
                // Resetting dragging lets the list handle the next gesture normally.
                dragging = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
