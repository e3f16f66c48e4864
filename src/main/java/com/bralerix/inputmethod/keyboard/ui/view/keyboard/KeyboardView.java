/*
 * The key view. It measures its height from the layout's rows and lays the keys out whenever its
 * size changes. It draws every key with the resolved theme, or with plain fills when the theme
 * gives no drawable. Each finger gets its own PointerTracker, created on first use, which shares
 * this view's key detector and action handler. The handlers are attached in onAttachedToWindow and
 * detached in onDetachedFromWindow.
 */
package com.bralerix.inputmethod.keyboard.ui.view.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import app.keyboard.ActionListener;
import app.keyboard.InputLogic;
import app.keyboard.Key;
import app.keyboard.KeyDetector;
import app.keyboard.KeyPreviewController;
import app.keyboard.Keyboard;
import app.keyboard.PointerTracker;
import app.keyboard.input.KeyboardActionHandler;
import app.keyboard.input.KeyboardTouchHandler;
import app.keyboard.theme.Theme2;
import app.keyboard.theme.ThemeManager;

import com.ikeyboard.theme.pink.roses.R;

/**
 * The key view: draws the keys of a layout with the current theme and hands touches to a pointer
 * tracker per finger, through the touch and timer handlers.
 */
public final class KeyboardView extends View {
    public final KeyPreviewController controller = new KeyPreviewController(this);
    public final KeyboardActionHandler actionHandler = new KeyboardActionHandler();
    public final KeyboardTouchHandler touchHandler = new KeyboardTouchHandler();
    public final KeyDetector keyDetector = new KeyDetector();
    /**
     * One tracker per pointer id, kept for the life of the view so a finger's tracker is reused
     * across touches.
     */
    public final SparseArray<PointerTracker> trackers = new SparseArray<>();
    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint keyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final AttributeSet attrs;
    public ActionListener actionListener = new InputLogic(this);
    public Keyboard keyboard;
    /**
     * Height of one row in pixels when the parent leaves the height open.
     */
    public int keyHeight;

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;
        // 54 dp rounded to pixels: at density 2.0 this is 108 px, so a 4-row layout measures 432
        // px tall.
        keyHeight = Math.round(54 * getResources().getDisplayMetrics().density);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(22 * getResources().getDisplayMetrics().scaledDensity);
        // Loading the qwerty layout here means onMeasure and onDraw always have a keyboard, even
        // before one is set from outside.
        setKeyboard(new Keyboard(context, R.xml.kbd_qwerty));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        actionHandler.attach(this, attrs);
        touchHandler.attach(this, null);
        // Writes a static, shared value, so the last view attached sets the repeat delay for every
        // tracker. A delay of zero or less from the handler falls back to 50.
        PointerTracker.sParams.repeatDelay = actionHandler.repeatDelay > 0 ? actionHandler.repeatDelay : 50;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The preview is dismissed before the handlers are detached, so it doesn't stay on screen
        // after the view leaves the window.
        controller.dismissPreview();
        actionHandler.detach();
        touchHandler.detach();
        super.onDetachedFromWindow();
    }

    public void setKeyboard(Keyboard keyboard) {
        this.keyboard = keyboard;
        keyDetector.keyboard = keyboard;
        // Before the first layout the width is 0, and onSizeChanged lays the keyboard out once a
        // size is known.
        if (getWidth() > 0) {
            keyboard.layout(getWidth(), getHeight());
        }
        requestLayout();
        invalidate();
    }

    public Keyboard getKeyboard() {
        return keyboard;
    }

    public ActionListener getActionListener() {
        return actionListener;
    }

    public PointerTracker getPointerTracker(int pointerId) {
        PointerTracker tracker = trackers.get(pointerId);
        if (tracker == null) {
            tracker = new PointerTracker(pointerId);
            tracker.listener = actionHandler;
            tracker.timerHandler = actionHandler.handler;
            tracker.keyDetector = keyDetector;
            tracker.keyView = this;
            trackers.put(pointerId, tracker);
        }
        // Assigned on every call, not only on creation, so a replaced actionListener reaches
        // trackers that already exist.
        tracker.actionListener = actionListener;
        return tracker;
    }

    public void dismissPopups() {
        controller.dismissPreview();
    }

    /** Draws again with the current theme. */
    public void refresh() {
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // A keyboard height set in the resize popup gives the rows its share of that height.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : keyHeight * Math.max(keyboard.rowCount, 1);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        keyboard.layout(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Theme2 theme = ThemeManager.Holder.instance.resolveTheme(getContext());
        int textColor = ThemeManager.Holder.instance.getIntOrDefault("keyTextColor", Color.BLACK);
        // 3 dp of inset on every side of a key: at density 2.0 the gap is 6 px, so a key at x 0
        // with width 100 gets bounds 6 to 94.
        int gap = Math.round(3 * getResources().getDisplayMetrics().density);
        labelPaint.setColor(textColor);
        for (Key key : keyboard.keys) {
            Drawable background = theme == null ? null : theme.getKeyBackground(key);
            // A theme without a drawable for this very key draws the one of its kind (function keys
            // without art of their own wear the key art, so their glyphs stay on the theme's colours);
            // the theme's keyboard.conf may give this key another.
            if (background == null && theme != null) {
                background = key.isFunctional() ? theme.getThemeDrawable("functionalKeyBackground") : null;
                background = theme.applyKeyDrawable(key, background != null ? background : theme.getThemeDrawable("keyBackground"));
            }
            if (background != null) {
                background.setState(key.pressed ? Key.PRESSED : Key.NORMAL);
                background.setBounds(key.x + gap, key.y + gap, key.x + key.width - gap, key.y + key.height - gap);
                background.draw(canvas);
            } else {
                // With no drawable at all, the key is filled with a flat colour: one for pressed
                // keys, one for functional keys, one for the rest.
                keyPaint.setColor(key.pressed ? Color.LTGRAY : key.isFunctional() ? 0xFFD0D3D9 : Color.WHITE);
                canvas.drawRect(key.x + gap, key.y + gap, key.x + key.width - gap, key.y + key.height - gap, keyPaint);
            }
            // A theme's key icon stands for the label; a key the theme hides shows no label.
            Drawable icon = theme == null ? null : theme.getKeyIcon(key);
            if (icon != null) {
                // The icon is drawn at its own size, capped at the key's inner size, and centred
                // in the key.
                int w = Math.min(icon.getIntrinsicWidth(), key.width - 2 * gap);
                int h = Math.min(icon.getIntrinsicHeight(), key.height - 2 * gap);
                int left = key.x + (key.width - w) / 2;
                int top = key.y + (key.height - h) / 2;
                icon.setBounds(left, top, left + w, top + h);
                icon.draw(canvas);
                continue;
            }
            if (theme != null && theme.isKeyHidden(key)) {
                continue;
            }
            // Only keys with a positive code are uppercased when shifted, so function keys keep
            // their labels as they are; a key without a label draws an empty string.
            String label = key.label == null ? "" : keyboard.shifted && key.code > 0 ? key.label.toUpperCase() : key.label;
            // ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down until the text's middle sits on the key's centre line.
            float baseline = key.y + key.height / 2f - (labelPaint.descent() + labelPaint.ascent()) / 2f;
            canvas.drawText(label, key.x + key.width / 2f, baseline, labelPaint);
        }
    }
}
