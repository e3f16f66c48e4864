/*
 * A view that draws an accent-coloured dot while a tip is shown. Its position is the shared offset
 * plus the last position passed to updateTip.
 */
package com.bralerix.inputmethod.keyboard.ui.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ikeyboard.theme.pink.roses.R;

/**
 * A small dot that slides in and out along the indicator; the tip animators move it.
 */
public final class TipIndicator extends View {
    /**
     * Static, so every indicator shifts its dot by the same amount.
     */
    public static int offset;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean tipShown;
    public int tipPosition;

    public TipIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.accent_color));
    }

    /**
     * Only stores the values; the dot moves on the next draw.
     */
    public void updateTip(boolean show, int px) {
        tipShown = show;
        tipPosition = px;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (tipShown) {
            // The dot's diameter equals the view height. With a height of 20, offset 0 and a
            // position of 30, the centre lands at x 40, so the position is the dot's left edge.
            float radius = getHeight() / 2f;
            canvas.drawCircle(offset + tipPosition + radius, radius, radius, paint);
        }
    }
}
