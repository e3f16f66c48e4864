/*
 * Runs the keyboard's layout menu with four modes: normal, split, one-handed and floating. The
 * constructor colors the labels and icons with the theme accent and hides split when it is not
 * supported. It then marks the current mode by activating its container and showing that mode's
 * selected marker with a margin. The current mode comes from InputSettings' one-hand flag, the
 * settings service's split flag and ClipboardController's floating flag. A click clears the other
 * modes' flags, redraws boards as needed and, except on its early returns, ends in release.
 */
package app.panel;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.ikeyboarduirestruct.pageddragdropgrid.SettingsLinearLayout;

import java.util.Objects;

import app.keyboard.theme.ThemeManager;
import app.messaging.InputSettings;
import base.BaseViewHolder;
import board.BoardType;
import xc.ClipboardController;
import emoji.EmojiDataLoader;
import floating.FloatSettings;
import service.ServiceLocator;
import service.ServiceType;
import boardview.BoardView;
import util.TextUtils2;
import app.analytics.EventLogger;

public final class MenuLayoutPanel extends BaseViewHolder implements View.OnClickListener {
    public Context mContext;

    /**
     * Input method taken from LatinIME.j at construction and passed as the first argument of every
     * log call.
     */
    public LatinIME ime;

    public ViewGroup normal;
    public ViewGroup split;
    public ViewGroup one_hand;
    public ViewGroup fl_float;

    public AppCompatTextView tvNormal;
    public AppCompatTextView tvSplit;
    public AppCompatTextView tvOneHand;
    public AppCompatTextView tvFloat;

    public AppCompatImageView ivNormal;
    public AppCompatImageView ivSplit;
    public AppCompatImageView ivOneHand;
    public AppCompatImageView ivFloat;

    /**
     * Read once at construction; clicks do not check it again.
     */
    public boolean mIsSplitSupport;
    public int mAccentColor;

    public MenuLayoutPanel(Context context, View rootView) {
        super(rootView);
        mContext = context;
        ime = LatinIME.j;
        View layout = (SettingsLinearLayout) rootView;
        normal = layout.findViewById(R.id.normal);
        split = layout.findViewById(R.id.split);
        one_hand = layout.findViewById(R.id.one_hand);
        fl_float = layout.findViewById(R.id.fl_float);

        tvNormal = layout.findViewById(R.id.normal_text);
        tvSplit = layout.findViewById(R.id.split_text);
        tvOneHand = layout.findViewById(R.id.one_hand_text);
        tvFloat = layout.findViewById(R.id.float_text);

        ivNormal = layout.findViewById(R.id.normal_img);
        ivSplit = layout.findViewById(R.id.split_img);
        ivOneHand = layout.findViewById(R.id.one_hand_img);
        ivFloat = layout.findViewById(R.id.float_img);

        normal.setOnClickListener(this);
        split.setOnClickListener(this);
        one_hand.setOnClickListener(this);
        fl_float.setOnClickListener(this);

        mIsSplitSupport = FloatSettings.isSplitSupported();
        mAccentColor = ThemeManager.instance.getThemeColor("colorSuggested", 0);

        tvNormal.setTextColor(mAccentColor);
        tvSplit.setTextColor(mAccentColor);
        tvOneHand.setTextColor(mAccentColor);
        tvFloat.setTextColor(mAccentColor);

        // Each icon is loaded and tinted with the accent color in MULTIPLY mode.
        tintIcon(ivNormal, R.drawable.menu_layout_normal);
        tintIcon(ivSplit, R.drawable.menu_layout_slip);
        tintIcon(ivOneHand, R.drawable.menu_layout_one_hand);
        tintIcon(ivFloat, R.drawable.menu_layout_float);

        InputSettings setting = (InputSettings) ServiceLocator.get(ServiceType.SERVICE_SETTING);
        // All four containers start inactive so that the chain below activates exactly one.
        normal.setActivated(false);
        split.setActivated(false);
        one_hand.setActivated(false);
        fl_float.setActivated(false);
        if (!mIsSplitSupport) {
            split.setVisibility(View.GONE);
        }

        // The selected marker's margin is 35 dp on large screens and 12 dp otherwise, converted to
        // pixels and applied to all four sides.
        int standardDp = InputSettings.isLargeScreen() ? 35 : 12;
        int standardPx = TextUtils2.dpToPx(mContext, standardDp);
        int margin = standardPx;
        int selectedId = R.id.normal_selected;
        // One-handed takes priority over split, split over floating, and normal is the fallback.
        // For example, with both one-hand and floating set, one-handed is marked. Split counts
        // only where it is supported.
        if (InputSettings.isOneHandMode()) {
            one_hand.setActivated(true);
            selectedId = R.id.one_hand_selected;
        } else if (mIsSplitSupport && setting.isSplitMode()) {
            split.setActivated(true);
            selectedId = R.id.split_selected;
        } else if (ClipboardController.getInstance().floating) {
            fl_float.setActivated(true);
            selectedId = R.id.float_selected;
        } else {
            normal.setActivated(true);
        }
        // Only the chosen mode's marker gets the margin and is made visible.
        View selected = layout.findViewById(selectedId);
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) selected.getLayoutParams();
        layoutParams.setMargins(margin, margin, margin, margin);
        selected.setLayoutParams(layoutParams);
        selected.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Without a context, or after release has cleared the containers, a click only closes the
        // boards again.
        if (mContext == null) {
            release();
            return;
        }

        if (normal == null || split == null || one_hand == null || fl_float == null) {
            release();
            return;
        }

        // Every container is cleared and the clicked one is activated, including on the paths that
        // return early below.
        normal.setActivated(false);
        split.setActivated(false);
        one_hand.setActivated(false);
        fl_float.setActivated(false);
        // The one-hand flag is read before any branch changes it.
        boolean oneHandEnable = InputSettings.isOneHandMode();
        v.setActivated(true);
        InputSettings setting = (InputSettings) ServiceLocator.get(ServiceType.SERVICE_SETTING);
        switch (v.getId()) {
            // Normal turns off each other mode that is on. Floating is stopped. One-handed is
            // cleared and the input board is shown with the normal layout. Split is cleared, emoji
            // data is reloaded and the boards are refreshed.
            case R.id.normal:
                EventLogger.logEvent(ime, "keyboard_menu_layout", "normal", "item");
                Objects.requireNonNull(ClipboardController.getInstance());
                if (ClipboardController.getInstance().floating) {
                    ClipboardController.getInstance().setFloating(false);
                }
                if (oneHandEnable) {
                    InputSettings.setOneHandMode(false);
                    LatinIME.j.c.l();
                    FloatSettings.showBoard(BoardType.BOARD_INPUT, null);
                    BoardView boardView =
                            (BoardView) FloatSettings.getBoard(BoardType.BOARD_INPUT);
                    if (boardView != null) {
                        boardView.showNormalLayout();
                    }
                }
                if (setting.isSplitMode()) {
                    setting.setSplitMode(false);
                    EmojiDataLoader.reload();
                    FloatSettings.getBoardManager().refresh();
                }
                break;
            case R.id.split:
                // Choosing split while already in split only releases the menu.
                if (setting.isSplitMode()) {
                    break;
                }
                if (ClipboardController.getInstance().floating) {
                    ClipboardController.getInstance().setFloating(false);
                }
                // One-handed mode is left and the input board returns to the normal layout before
                // split is turned on.
                if (oneHandEnable) {
                    LatinIME.j.c.l();
                    FloatSettings.showBoard(BoardType.BOARD_INPUT, null);
                    InputSettings.setOneHandMode(false);
                    BoardView boardView =
                            (BoardView) FloatSettings.getBoard(BoardType.BOARD_INPUT);
                    if (boardView != null) {
                        boardView.showNormalLayout();
                    }
                }
                // Turning split on reloads emoji data and refreshes the boards, as turning it off
                // does in the normal branch.
                setting.setSplitMode(true);
                EmojiDataLoader.reload();
                FloatSettings.getBoardManager().refresh();
                EventLogger.logEvent(ime, "keyboard_menu_layout", "split", "item");
                break;
            case R.id.one_hand:
                // Already one-handed: returns without release.
                if (oneHandEnable) {
                    return;
                }
                EventLogger.logEvent(ime, "keyboard_menu_layout", "one_hand", "item");
                Objects.requireNonNull(ClipboardController.getInstance());
                // From floating, it sets the one-hand flag and stops floating, then returns
                // without release or any board change.
                if (ClipboardController.getInstance().floating) {
                    InputSettings.setOneHandMode(true);
                    ClipboardController.getInstance().setFloating(false);
                    return;
                }
                // Split is turned off with an emoji reload but no board refresh. The input board
                // is shown again below with the one-hand layout.
                if (setting.isSplitMode()) {
                    setting.setSplitMode(false);
                    EmojiDataLoader.reload();
                }
                InputSettings.setOneHandMode(true);
                LatinIME.j.c.l();
                FloatSettings.showBoard(BoardType.BOARD_INPUT, null);
                BoardView boardView =
                        (BoardView) FloatSettings.getBoard(BoardType.BOARD_INPUT);
                if (boardView != null) {
                    boardView.showOneHandLayout();
                }
                break;
            case R.id.fl_float:
                // Already floating: returns without release.
                if (ClipboardController.getInstance().floating) {
                    return;
                }
                // Split and one-handed mode are both cleared before floating is switched on.
                if (setting.isSplitMode()) {
                    setting.setSplitMode(false);
                    EmojiDataLoader.reload();
                }
                if (oneHandEnable) {
                    InputSettings.setOneHandMode(false);
                    // The keys get back the width that one-handed mode took.
                    BoardView inputBoard = (BoardView) FloatSettings.getBoard(BoardType.BOARD_INPUT);
                    if (inputBoard != null) {
                        inputBoard.showNormalLayout();
                    }
                }
                ClipboardController.getInstance().setFloating(true);
                EventLogger.logEvent(ime, "keyboard_menu_layout", "float", "item");
                break;
        }
        // Every branch that ends with break reaches this and closes the menu.
        release();
    }

    /**
     * Dropping the four containers sends any later click to the early exit in onClick. The menu
     * and layout boards are closed.
     */
    public void release() {
        normal = null;
        split = null;
        one_hand = null;
        fl_float = null;
        FloatSettings.closeBoard(BoardType.BOARD_MENU);
        FloatSettings.closeBoard(BoardType.BOARD_LAYOUT);
    }

    /**
     * Loads the drawable without a theme, applies mAccentColor in MULTIPLY mode and sets it on the
     * view. A null view or drawable leaves the icon unchanged.
     */
    public void tintIcon(AppCompatImageView imageView, int resId) {
        if (imageView == null) {
            return;
        }

        Resources mResources = mContext.getResources();
        Drawable drawable =
                ResourcesCompat.getDrawable(mResources, resId, null);
        if (drawable == null) {
            return;
        }
        drawable.setColorFilter(mAccentColor, PorterDuff.Mode.MULTIPLY);
        imageView.setImageDrawable(drawable);
    }
}
