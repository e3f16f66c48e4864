/*
 * Dispatches clicks for several screens by the kind code fixed at construction, casting target to
 * the type each code expects. Kind 0 opens the clear-all confirmation of a ClipboardFloatView over
 * the keyboard, and its buttons route back through ActionClickListener and
 * ClipboardTipClickListener. The other kinds save a theme, open language search, close dialogs or
 * screens, report theme-list tab changes, or switch main tabs. The default kind starts keyboard
 * setup or the input method picker from the try-out page. Several branches log an analytics event
 * after acting.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.plugin.manager.App;
import com.bralerix.tortaren.DiyThemeSaveActivity;
import com.bralerix.ui.LanguageChooserActivity;
import com.bralerix.ui.main.MainActivity;
import com.bralerix.ui.result.WallpaperResultActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import app.analytics.EventLogger;

import analytics.Analytics;


import app.util3.ActivityLaunchers;

import dj.KeyboardActivator;

import keyboard.KeyboardStateHelper;

import app.keyboard.stats.KeyboardStats;

import floating.FloatSettings;

import appcontext.AppContextHolder;

import app.panel.ThemeListPanel;

import app.theme.detail.DownloadProgressDialog;

import app.theme.info.InfoDialog;

public final class ClipboardPopupClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * Arguments come as target then kind; a target of the wrong type fails only at click time.
     */
    public ClipboardPopupClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ClipboardFloatView clipboardFloatView = (ClipboardFloatView) this.target;
                PopupWindow popupWindow = clipboardFloatView.popup;
                // A popup that is already showing is left alone, so repeated taps do not stack
                // windows, but each tap is still logged below.
                if (popupWindow == null || !popupWindow.isShowing()) {
                    View anchor = FloatSettings.getAnchorView();
                    // Without an anchor view nothing is shown, though the click is still logged.
                    if (anchor != null) {
                        // confirmation popup for clearing the clipboard, placed over the keyboard
                        View content = View.inflate(AppContextHolder.getInstance().getContext(), R.layout.view_popup_permission_request, null);
                        TextView messageText = (TextView) content.findViewById(com.ikeyboard.theme.pink.roses.R.id.content);
                        TextView positiveButton = (TextView) content.findViewById(R.id.positive_button);
                        TextView negativeButton = (TextView) content.findViewById(R.id.negative_button);
                        TextView titleText = (TextView) content.findViewById(androidx.media.R.id.title);
                        // The button colours come from the static LatinIME instance, which must be
                        // set when this runs.
                        positiveButton.setTextColor(LatinIME.instance.getResources().getColor(R.color.accent_color));
                        negativeButton.setTextColor(LatinIME.instance.getResources().getColor(R.color.accent_color));
                        positiveButton.setAllCaps(false);
                        negativeButton.setAllCaps(false);
                        titleText.setText(R.string.clear_all);
                        messageText.setText(R.string.confirm_clear_clipboard);
                        positiveButton.setText(R.string.dialog_yes);
                        negativeButton.setText(R.string.dialog_cancel);
                        // Yes goes through ActionClickListener kind 0, which closes the popup and
                        // posts the clear event. Cancel goes through ClipboardTipClickListener's
                        // default branch, which only closes it.
                        positiveButton.setOnClickListener(new ActionClickListener(clipboardFloatView, 0));
                        negativeButton.setOnClickListener(new ClipboardTipClickListener(clipboardFloatView, 1));
                        // -1 is MATCH_PARENT for the width, and the height copies the anchor's, so
                        // the popup covers the anchor's band of the window.
                        clipboardFloatView.popup = new PopupWindow(content, -1, anchor.getHeight());
                        // Mode 2 is INPUT_METHOD_NOT_NEEDED, so the popup does not interact with
                        // the input method and may cover it.
                        clipboardFloatView.popup.setInputMethodMode(2);
                        int[] location = new int[2];
                        anchor.getLocationInWindow(location);
                        // Gravity 0 with the anchor's window coordinates puts the popup's top-left
                        // on the anchor's top-left, e.g. an anchor at (0, 1200) gets the popup at
                        // (0, 1200).
                        clipboardFloatView.popup.showAtLocation(anchor, 0, location[0], location[1]);
                    }
                }
                AppContextHolder.getInstance().getContext();
                EventLogger.logEvent("copy_paste_tip", "delete_all", "click", null, null);
                return;
            }
            case 1: {
                DiyThemeSaveActivity diyThemeSaveActivity = (DiyThemeSaveActivity) this.target;
                int initFlag = DiyThemeSaveActivity.INIT_FLAG;
                diyThemeSaveActivity.saveTheme();
                return;
            }
            case 2: {
                LanguageChooserActivity languageChooserActivity = (LanguageChooserActivity) this.target;
                int initFlag = LanguageChooserActivity.INIT_FLAG;
                // The clicked view and the title are hidden, the search icon switches to its close
                // image, and the search row appears.
                view.setVisibility(View.GONE);
                languageChooserActivity.titleView.setVisibility(View.GONE);
                languageChooserActivity.searchIcon.setImageResource(R.drawable.ic_language_search_close);
                languageChooserActivity.searchLayout.setVisibility(View.VISIBLE);
                KeyboardActivator.showInput(languageChooserActivity, languageChooserActivity.searchInput);
                EventLogger.logEvent("language", "search_click", "click", null);
                return;
            }
            case 3: {
                InfoDialog infoDialog = (InfoDialog) this.target;
                InfoDialog.Companion companion = InfoDialog.companion;
                infoDialog.dismiss();
                return;
            }
            case 4: {
                ThemeListPanel themeListPanel = (ThemeListPanel) this.target;
                int initFlag = ThemeListPanel.INIT_FLAG;
                try {
                    // Only a tab change since the last report is logged. reportedTab is updated
                    // first, so repeated clicks on the same tab log nothing, and a later failure
                    // still counts that tab as reported.
                    int currentTab = themeListPanel.currentTab;
                    if (currentTab != themeListPanel.reportedTab) {
                        themeListPanel.reportedTab = currentTab;
                        if (themeListPanel.getContext() != null) {
                            int tab = themeListPanel.currentTab;
                            ThemeListPanel.TabNameProvider tabNames = themeListPanel.tabNames;
                            // Without a name provider the tab is marked as reported but not
                            // logged. A tab named top logs the event click_tab_top.
                            if (tabNames != null) {
                                String tabName = tabNames.getTabName(tab);
                                themeListPanel.getContext();
                                EventLogger.logEvent("click_tab_" + tabName, tabName, "click", null);
                            }
                        }
                    }
                } catch (Exception ignored) {
                    // reporting failures are ignored
                }
                return;
            }
            case 5: {
                MainActivity mainActivity = (MainActivity) this.target;
                MainActivity.Companion companion = MainActivity.companion;
                int id = view.getId();
                int tab;
                // myAppIV maps to 3, themeIV to 2, wallpaperIV to 1, and any other id to 0.
                if (id != R.id.myAppIV) {
                    if (id != R.id.themeIV) {
                        if (id != R.id.wallpaperIV) {
                            tab = 0;
                        } else {
                            tab = 1;
                        }
                    } else {
                        tab = 2;
                    }
                } else {
                    tab = 3;
                }
                mainActivity.selectTab(tab, false);
                Context applicationContext = mainActivity.getApplicationContext();
                EventLogger.EventParams params = ActivityLaunchers.installedKeyboardExtra(applicationContext);
                // The tab index becomes the reported name, e.g. a tap on themeIV selects tab 2 and
                // reports customize+, and index 0 reports keyboard.
                params.put("tab", tab != 1 ? tab != 2 ? tab != 3 ? "keyboard" : "my download" : "customize+" : "wallpaper");
                Analytics.reportEvent(mainActivity.getApplicationContext(), "main_page", "tab_click", params);
                return;
            }
            case 6: {
                WallpaperResultActivity wallpaperResultActivity = (WallpaperResultActivity) this.target;
                int initFlag = WallpaperResultActivity.INIT_FLAG;
                // The close is reported with "icon" before finish is called.
                wallpaperResultActivity.reportClose("icon");
                wallpaperResultActivity.finish();
                return;
            }
            case 7: {
                DownloadProgressDialog downloadProgressDialog = (DownloadProgressDialog) this.target;
                DownloadProgressDialog.Companion companion = DownloadProgressDialog.companion;
                downloadProgressDialog.dismiss();
                return;
            }
            default: {
                TryoutKeyboardActivity tryoutKeyboardActivity = (TryoutKeyboardActivity) this.target;
                TryoutKeyboardActivity.IntentFactory tryoutHelper = TryoutKeyboardActivity.tryoutHelper;
                // When needsSetup holds, the setup activity is started through setupLauncher with
                // a stats bundle under extra_bundle; otherwise the activity's input method picker
                // is shown.
                if (KeyboardStateHelper.needsSetup(tryoutKeyboardActivity)) {
                    Bundle bundle = KeyboardStats.createBundle(tryoutKeyboardActivity.source, tryoutKeyboardActivity.getNameValue(), tryoutKeyboardActivity.packageName);
                    Intent intent = new Intent(tryoutKeyboardActivity, SetupKeyboardActivity.class);
                    intent.putExtra("extra_bundle", bundle);
                    ActivityLaunchers.tryLaunch(tryoutKeyboardActivity.setupLauncher, intent);
                } else {
                    tryoutKeyboardActivity.showInputMethodPicker();
                }
                Context context = App.getContext();
                // The activate_click event is logged on both paths with the name, key, IME status
                // and source.
                EventLogger.EventParams params = ActivityLaunchers.installedKeyboardExtra(context);
                params.put("name", tryoutKeyboardActivity.getNameValue());
                params.put("key", tryoutKeyboardActivity.getKeyValue());
                // The IME status code is sent as a string because the params hold string values.
                params.put("n", String.valueOf(KeyboardStats.getImeStatus(tryoutKeyboardActivity)));
                params.put("source", tryoutKeyboardActivity.source);
                EventLogger.logEvent("theme_apply_page", "activate_click", null, params);
                return;
            }
        }
    }
}
