/*
 * canSwipe is true only for holders that implement SwipeableHolder, and false for null. onSwipe
 * sets the swipe view's horizontal translation to the offset.
 */
package swipe;

import androidx.recyclerview.widget.RecyclerView;

/**
 * What a swipe does to a row: only swipeable holders move, and the swipe view is slid by the
 * offset.
 */
public class SwipeTouchCallback {
    public boolean canSwipe(RecyclerView.ViewHolder holder) {
        return holder instanceof SwipeTouchHelper.SwipeableHolder;
    }

    public void onSwipe(SwipeTouchHelper.SwipeableHolder holder, float offset) {
        holder.getSwipeView().setTranslationX(offset);
    }
}
