/*
 * Adds a content view to a container as a rounded tip placed from the anchor's layout position.
 * Set the public fields first, then call show. show styles the content, works out the margins and
 * attaches the content with wrap-content size.
 */
package tips;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Shows a tip view inside a bubble layout, just below its anchor, on a rounded background; with
 * dismissOnTouch a touch on the tip removes it.
 */
public final class BubbleTipBuilder {
    public final ViewGroup container;
    public final View content;
    public View anchorView;
    /**
     * On by default, so a tap on the tip removes it from the container.
     */
    public boolean dismissOnTouch = true;
    public int arrowWidth;
    public int arrowHeight;
    public int cornerRadius;
    public int backgroundColor;
    public int horizontalPadding;
    public int verticalPadding;

    public BubbleTipBuilder(ViewGroup container, View content) {
        this.container = container;
        this.content = content;
    }

    public View show() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(cornerRadius);
        content.setBackground(background);
        content.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With no anchor, both margins stay zero.
        if (anchorView != null) {
            // The anchor's left, width and bottom are positions inside its own parent, so the tip
            // lines up only when that parent shares coordinates with the container. With left 100,
            // width 40 and arrowWidth 10, the margin is 100 + 20 - 10 = 110; a negative result is
            // clamped to 0.
            params.leftMargin = Math.max(0, anchorView.getLeft() + anchorView.getWidth() / 2 - arrowWidth);
            params.topMargin = anchorView.getBottom() + arrowHeight;
        }
        if (dismissOnTouch) {
            content.setOnClickListener(v -> container.removeView(content));
        }
        // Each call adds the content. Calling show twice without removing it throws, because the
        // view already has a parent.
        container.addView(content, params);
        return content;
    }
}
