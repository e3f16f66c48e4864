/*
 * Single click listener whose behaviour is picked by actionType. Each case casts target to the
 * type it expects and acts on it: opening the main screen or a floating board setting, closing a
 * language search, answering a wallpaper unlock or step dialog, or switching a tab. target must
 * match the type for its actionType, or onClick throws ClassCastException.
 */
package zallerio.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import ui.wallpaper.manager.WallpaperManagementFragment;

import board.BoardType;

import app.analytics.EventLogger;
import com.bralerix.ui.LanguageChooserActivity;
import com.bralerix.ui.main.MainActivity;

import dj.KeyboardActivator;

import app.detail.WallpaperUnlockDialog;

import ph.StepDialog;

import tb.ZalleRioManageAdapter;

import floating.FloatSettings;

public final class ZalleRioClickListener implements View.OnClickListener {
    public final Object target;
    public final int actionType;

    public ZalleRioClickListener(final Object target, final int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public void onClick(final View view) {
        switch (actionType) {
            // Find-more click is ignored while the management adapter is in edit mode. Otherwise
            // it opens the main screen with the COOLFONTS extra, and it is skipped if the fragment
            // is detached.
            case 0: {
                final ZalleRioManageFragment f = (ZalleRioManageFragment) target;
                final ZalleRioManageAdapter adapter = f.adapter;
                if (adapter == null || !adapter.editMode) {
                    final Context c = f.getActivity();
                    if (c != null) {
                        final Intent intent = MainActivity.Companion.newIntent(c);
                        intent.putExtra("COOLFONTS", true);
                        c.startActivity(intent);
                    }
                }
                break;
            }
            case 1: {
                FloatSettings.open(BoardType.BOARD_THEME);
                break;
            }
            case 2: {
                // With text typed, the text is passed to onSearchClosed and the box is cleared.
                // With an empty box, the keyboard is hidden and the search row is swapped back for
                // the title and search button. The close is logged in both cases.
                final LanguageChooserActivity chooser = (LanguageChooserActivity) target;
                final CharSequence searchText = chooser.searchInput.getText();
                if (searchText != null && searchText.length() > 0) {
                    chooser.onSearchClosed(searchText);
                    chooser.searchInput.setText("");
                } else {
                    KeyboardActivator.hideKeyboard(chooser);
                    chooser.titleLayout.setVisibility(View.VISIBLE);
                    chooser.searchLayout.setVisibility(View.GONE);
                    chooser.searchButton.setVisibility(View.VISIBLE);
                }
                EventLogger.logEvent("language", "search_close", "click", null);
                break;
            }
            case 3: {
                final WallpaperUnlockDialog dialog = (WallpaperUnlockDialog) target;

                // A null VIP value counts as not VIP and only requests VIP. The dialog is
                // dismissed only after a VIP's unlock event.
                Boolean isVip = dialog.getViewModel().isVip.getValue();
                if (isVip == null || !isVip.booleanValue()) {
                    dialog.getViewModel().vipRequestEvent.setValue(Boolean.TRUE);
                } else {
                    dialog.getViewModel().unlockEvent.setValue(Boolean.TRUE);

                    dialog.dismiss();
                }
                break;
            }
            case 4: {
                final StepDialog dialog = (StepDialog) target;
                // Only at step 1 does a click set the result and dismiss; other steps ignore it.
                if (dialog.step == 1) {
                    dialog.result = "result_step1";
                    dialog.dismiss();
                }
                break;
            }
            // Any actionType above 4 or below 0 lands here and selects tab 1 when hosted in
            // MainActivity.
            default: {
                final WallpaperManagementFragment wallpaperManagementFragment = (WallpaperManagementFragment) target;
                final FragmentActivity activity = wallpaperManagementFragment.getActivity();
                final MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
                if (mainActivity != null) {
                    mainActivity.selectTab(1, false);
                }
            }
        }
    }
}
