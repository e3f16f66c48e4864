/*
 * Draws a bitmap scaled so it always covers a centred crop window, and moves it with the finger.
 * onSizeChanged sizes the window and setImageBitmap swaps the picture and zeroes the drag.
 * onTouchEvent adds finger movement to offsetX and offsetY, and each draw clamps them so the
 * window never shows past the picture's edges. The offsets are the only state shared between touch
 * and drawing, and a(Canvas) writes its clamped values back into them.
 */
package com.lyft.android.scissors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import crop.CropViewport;

/**
 * The app's crop view: shows the picture (e) scaled to cover a keyboard-shaped window (a) in its
 * middle, lets the user drag it, and dims what lies outside the window.
 */
public class CropBorderView extends AppCompatImageView {
    public CropViewport a = new CropViewport(0, 0);
    public Bitmap e;
    public final Matrix matrix = new Matrix();
    public final Paint shade = new Paint();
    public final Paint border = new Paint();
    public float offsetX;
    public float offsetY;
    public float lastX;
    public float lastY;

    public CropBorderView(Context context) {
        this(context, null);
    }

    public CropBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shade.setColor(0x99000000);
        border.setColor(Color.WHITE);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(4f);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        e = bitmap;
        offsetX = 0;
        offsetY = 0;
        invalidate();
    }

    /** The window is 9/10 of the width wide and 2/3 as high as wide. */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer maths: a 1000 by 600 view gives a window 900 wide and min(600, 600) = 600 high,
        // while a 500-high view caps the height at 500.
        a.width = w * 9 / 10;
        a.height = Math.min(h, a.width * 2 / 3);
    }

    /** Draws the picture as it lies under the window, in view coordinates. */
    public void a(Canvas canvas) {
        if (e == null || a.width == 0) {
            return;
        }
        // The larger ratio makes the picture cover the window both ways: a 1800 by 600 bitmap
        // under a 900 by 600 window gets max(0.5, 1) = 1.
        float scale = Math.max((float) a.width / e.getWidth(), (float) a.height / e.getHeight());
        float maxX = (e.getWidth() * scale - a.width) / 2;
        float maxY = (e.getHeight() * scale - a.height) / 2;
        // In that example maxX = (1800 - 900) / 2 = 450 and maxY = 0, so the drag is held to
        // -450..450 across and pinned vertically; writing back keeps overshoot from piling up.
        offsetX = Math.max(-maxX, Math.min(maxX, offsetX));
        offsetY = Math.max(-maxY, Math.min(maxY, offsetY));
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - e.getWidth() * scale) / 2 + offsetX, (getHeight() - e.getHeight() * scale) / 2 + offsetY);
        canvas.drawBitmap(e, matrix, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        a(canvas);
        // Picture first, then four shade strips: top and bottom span the full width, and left and
        // right fill the band between them.
        float left = (getWidth() - a.width) / 2f;
        float top = (getHeight() - a.height) / 2f;
        canvas.drawRect(0, 0, getWidth(), top, shade);
        canvas.drawRect(0, top + a.height, getWidth(), getHeight(), shade);
        canvas.drawRect(0, top, left, top + a.height, shade);
        canvas.drawRect(left + a.width, top, getWidth(), top + a.height, shade);
        canvas.drawRect(left, top, left + a.width, top + a.height, border);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // lastX and lastY are refreshed on every event, including the down event, so the first
        // move measures from where the finger landed; returning true keeps the rest of the gesture
        // coming here.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            offsetX += event.getX() - lastX;
            offsetY += event.getY() - lastY;
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
