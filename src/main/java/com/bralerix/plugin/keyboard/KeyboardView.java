/*
 * Draws three fixed letter rows plus a space bar in onDraw, sizing every key from the view's
 * current width and height. setTheme swaps the key drawable and the text colour, then invalidates
 * so the next onDraw uses them. drawKey falls back to a white rectangle when no drawable is set.
 */
package com.bralerix.plugin.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import app.keyboard.theme.Theme2;

/**
 * The preview keyboard the theme screens show: rows of letter keys drawn with a theme's key
 * background and key text colour. It takes no input.
 */
public final class KeyboardView extends View {

    public static final String[] ROWS = {"qwertyuiop", "asdfghjkl", "zxcvbnm"};

    /**
     * The paints and the bounds are fields reused for every key, so onDraw allocates nothing per
     * key.
     */
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint keyPaint = new Paint();
    public final Rect keyBounds = new Rect();
    public Drawable keyBackground;

    public KeyboardView(Context context) {
        this(context, null);
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
        keyPaint.setColor(Color.WHITE);
    }

    /**
     * Takes the key background and key text colour of the theme and redraws; a theme without them
     * (the app's own) gets the keyboard's plain white keys and black text.
     */
    public void setTheme(Theme2 theme) {
        // When this ends up null, drawKey draws a plain white key. A null theme also leaves the
        // text colour at whatever it was last set to.
        keyBackground = theme == null ? null : theme.getThemeDrawable("keyBackground");
        if (theme != null) {
            textPaint.setColor(theme.getOpacity("keyTextColor", Color.BLACK));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The height splits into ROWS.length + 1 = 4 bands, and the last band holds the space bar.
        // Key width comes from the ten-key top row. For example, a 1000 by 400 view gives 100 by
        // 100 keys with 45-pixel text.
        int rowHeight = getHeight() / (ROWS.length + 1);
        int keyWidth = getWidth() / ROWS[0].length();
        textPaint.setTextSize(rowHeight * 0.45f);
        for (int row = 0; row < ROWS.length; row++) {
            String keys = ROWS[row];
            // Shorter rows are centred. At width 1000 the nine-key row starts at (1000 - 900) / 2
            // = 50, and the seven-key row starts at 150.
            int left = (getWidth() - keys.length() * keyWidth) / 2;
            for (int i = 0; i < keys.length(); i++) {
                keyBounds.set(left + i * keyWidth, row * rowHeight, left + (i + 1) * keyWidth, (row + 1) * rowHeight);
                keyBounds.inset(2, 2);
                drawKey(canvas);
                // ascent is negative, so subtracting half of descent + ascent moves the baseline
                // down until the glyphs sit centred in the key.
                canvas.drawText(String.valueOf(keys.charAt(i)), keyBounds.exactCenterX(),
                        keyBounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
            }
        }
        // The space bar fills the bottom band, starting two key widths in from each side.
        keyBounds.set(keyWidth * 2, ROWS.length * rowHeight, getWidth() - keyWidth * 2, getHeight());
        keyBounds.inset(2, 2);
        drawKey(canvas);
    }

    private void drawKey(Canvas canvas) {
        if (keyBackground != null) {
            keyBackground.setBounds(keyBounds);
            keyBackground.draw(canvas);
        } else {
            canvas.drawRect(keyBounds, keyPaint);
        }
    }
}
