/*
 * Every method first reaches the KeyboardViewController of LatinIME.instance and then its root
 * view, containers or view stacks, checking each step for null. Boards open and close through the
 * ViewStack picked by the board type's container index. Several methods, such as open, put and
 * showBoard, lead to the same call. The saved keyboard height lives in its own preferences file
 * and overrides the measured height when it is set.
 */
package floating;

import android.content.Context;
import android.content.res.Configuration;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.keyboard.controller.KeyboardViewController;
import app.nav.ViewStack;

import appcontext.AppContextHolder;

import board.BoardType;

import boardview.BoardView;

import ce.Screen;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;

/**
 * Static access to the running keyboard's boards and containers, through the controller of the
 * current LatinIME. Every call is a no-op (or answers null/false) while no keyboard runs.
 */
public final class FloatSettings {
    /**
     * Written only through updateLanguage; this class never reads it.
     */
    public static String language;

    public static KeyboardViewController controller() {
        // Read fresh on each call, so a restarted keyboard is picked up and a stopped one gives
        // null.
        LatinIME ime = LatinIME.instance;
        return ime == null ? null : ime.c;
    }

    /** The controller of the boards, which rebuilds them after a layout change. */
    public static KeyboardViewController getBoardManager() {
        return controller();
    }

    /** The split layout needs room: a landscape screen or a tablet-sized one. */
    public static boolean isSplitSupported() {
        // getContext falls back to the LatinIME itself, so this is false only while no keyboard
        // runs.
        Context context = getContext();
        if (context == null) {
            return false;
        }
        Configuration configuration = context.getResources().getConfiguration();
        // Example: a phone in portrait with a smallestScreenWidthDp of 411 fails both tests, while
        // the same phone in landscape passes.
        return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                || configuration.smallestScreenWidthDp >= 600;
    }

    public static ViewStack stackOf(BoardType type) {
        KeyboardViewController controller = controller();
        // A controller whose keyboard container is not built yet also gives null, so no board is
        // pushed before the keyboard has views.
        if (controller == null || controller.keyboardContainer == null) {
            return null;
        }
        return controller.containerKikaBoard(type.containerIndex);
    }

    public static void showBoard(BoardType type) {
        showBoard(type, null);
    }

    public static void showBoard(BoardType type, Intent intent) {
        ViewStack stack = stackOf(type);
        // A board whose screen class is not in the build is not shown.
        if (stack != null && type.screenClass != null) {
            stack.push(type, intent);
        }
    }

    public static void open(BoardType type) {
        showBoard(type, null);
    }

    public static void closeBoard(BoardType type) {
        ViewStack stack = stackOf(type);
        if (stack != null) {
            // With no keyboard the close is dropped silently.
            stack.popScreen(type);
        }
    }

    public static void dismiss(BoardType type) {
        closeBoard(type);
    }

    /** Boards that a popup shows beside itself while it is open (the clipboard clear board). */
    public static boolean contains(BoardType type) {
        // True while the controller has a panel for the type, and always false with no keyboard.
        return getBoard(type) != null;
    }

    public static void put(BoardType type, Intent intent) {
        showBoard(type, intent);
    }

    public static void remove(BoardType type) {
        closeBoard(type);
    }

    public static Screen getBoard(BoardType type) {
        KeyboardViewController controller = controller();
        return controller == null ? null : controller.findPanel(type);
    }

    /** The key view of the input board, while the board exists. */
    public static KeyboardView getKeyboardView() {
        Screen board = getBoard(BoardType.BOARD_INPUT);
        // instanceof is also false for a null board, which gives null.
        return board instanceof BoardView ? ((BoardView) board).keyboardView : null;
    }

    /** The view popups over the keyboard are placed against: the input root view. */
    public static View getAnchorView() {
        KeyboardViewController controller = controller();
        return controller == null ? null : controller.rootView;
    }

    public static Context getContext() {
        KeyboardViewController controller = controller();
        // The themed context wins when the controller has one. Otherwise the LatinIME service,
        // itself a Context, is returned, and that is null when no keyboard runs.
        if (controller != null && controller.themedContext != null) {
            return controller.themedContext;
        }
        return LatinIME.instance;
    }

    public static boolean isEnabled() {
        return LatinIME.instance != null;
    }

    /** Clicks are blocked while no keyboard view exists to act on. */
    public static boolean shouldBlockClick() {
        KeyboardViewController controller = controller();
        // A controller without its root view also blocks clicks, so clicks before the views exist
        // are ignored.
        return controller == null || controller.rootView == null;
    }

    public static boolean isUsingBoardLanguage() {
        KeyboardViewController controller = controller();
        // False when either the controller or its container state is missing.
        return controller != null && controller.containerState != null
                && controller.containerState.usingBoardLanguage;
    }

    public static void updateLanguage(String newLanguage) {
        language = newLanguage;
    }

    public static void showToast(int resId) {
        // Falls back to the application context, so the toast still shows while no keyboard runs.
        Context context = getContext() != null ? getContext() : AppContextHolder.getInstance().getContext();
        if (context != null) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }

    public static ViewGroup getKeyboardContainer() {
        KeyboardViewController controller = controller();
        return controller == null || controller.rootView == null ? null
                : controller.rootView.getKeyboardContainer();
    }

    public static ViewGroup getPopupContainer() {
        KeyboardViewController controller = controller();
        return controller == null || controller.rootView == null ? null
                : controller.rootView.getPopContainer();
    }

    /** How far the floating keyboard sits below the top of the input view. */
    public static int getTopOffset() {
        ViewGroup container = getKeyboardContainer();
        // No container, or layout params other than MarginLayoutParams, give 0.
        return container != null && container.getLayoutParams() instanceof ViewGroup.MarginLayoutParams
                ? ((ViewGroup.MarginLayoutParams) container.getLayoutParams()).topMargin : 0;
    }

    /** The height set in the resize popup, or the keyboard's own height when none was set. */
    public static int getKeyboardHeight() {
        int saved = getSavedKeyboardHeight();
        // Example: with nothing saved the value is 0, so a container laid out at 720 px answers
        // 720. After saveKeyboardHeight(600) it answers 600, whatever the container measures.
        if (saved > 0) {
            return saved;
        }
        ViewGroup container = getKeyboardContainer();
        // A container not yet laid out reports a height of 0.
        return container == null ? 0 : container.getHeight();
    }

    public static int getSavedKeyboardHeight() {
        // 0 means no height was saved, which is why getKeyboardHeight ignores values of 0 or less.
        return layoutPreferences().getInt("keyboard_height", 0);
    }

    public static void saveKeyboardHeight(int height) {
        // apply writes to disk in the background, but getSavedKeyboardHeight sees the new value at
        // once. Saving 0 brings back the measured height.
        layoutPreferences().edit().putInt("keyboard_height", height).apply();
    }

    private static SharedPreferences layoutPreferences() {
        // Uses the application context, so the saved height can be read and written with no
        // keyboard running.
        return AppContextHolder.getInstance().getContext()
                .getSharedPreferences("keyboard_layout", Context.MODE_PRIVATE);
    }

    /** The boards over the keyboard, which keep its width and left margin while it floats. */
    public static View getLeftPanel() {
        KeyboardViewController controller = controller();
        return controller == null || controller.rootView == null ? null
                : controller.rootView.getSecondaryContainer();
    }

    public static View getRightPanel() {
        KeyboardViewController controller = controller();
        return controller == null || controller.rootView == null ? null
                : controller.rootView.getExtraContainer();
    }

    public static View getBottomBar() {
        KeyboardViewController controller = controller();
        return controller == null || controller.rootView == null ? null
                : controller.rootView.getFloatContainer();
    }

    /** Lays the keys out again after the keyboard's size changed. */
    public static void reset() {
        KeyboardView keyboardView = getKeyboardView();
        // requestLayout asks the key view to measure and lay out again on the next pass; nothing
        // happens while the input board is absent.
        if (keyboardView != null) {
            keyboardView.requestLayout();
        }
    }

    public static int getKeyboardWidth() {
        ViewGroup container = getKeyboardContainer();
        // Gives 0 with no container or before its first layout.
        return container == null ? 0 : container.getWidth();
    }
}
