/*
 * Hosts the main screen: a four-tab bar that swaps a keyboard home, wallpaper, sticker store and
 * download fragment inside one container, plus the first-run privacy consent dialog and ad
 * loading. The four fragments are built once per activity in the instance initializer. initViews
 * wires the tab icons to a shared click listener, opens tab 0 and then applies any deep-link
 * extras through handleIntent. selectTab switches tabs by hiding the other fragments through
 * showFragment and logging a tab_show event. initData shows the consent dialog through the static
 * PrivacyDialogHolder.dialog and defers loadAds until the AppLovin SDK is initialised; onResume
 * calls loadAds again.
 */
package com.bralerix.ui.main;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.core.a0;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import base.BindingActivity;

import ads.AdConfigRegistry;
import app.analytics.EventLogger;
import config.TabConfig;
import app.ui.layout.MainActivityBinding;
import app.home.theme.HomeFragment;
import app.home.theme.ScrollToFirstTabAction;
import app.util3.ActivityLaunchers;
import app.ui.listeners.ClipboardPopupClickListener;
import app.mydownload.ui.MyDownloadFragment;
import network.NetworkUtil;
import privacy.AgreeClickListener;
import privacy.BackKeyListener;
import privacy.DeclineClickListener;
import privacy.DismissListener;
import privacy.PrivacyDialogHolder;
import privacy.PrivacyPolicySpan;
import app.promo.dialogs.RedeemDialogFragment;
import analytics.Analytics;
import ads.nativead.AdGlobals;
import sticker.StickerStoreFragment;
import app.keyboard.theme.ThemeManager;
import app.util.Utils;
import app.vip.VipThemeCache;
import wallpaper.list.WallpaperFragment;

import com.applovin.sdk.AppLovinSdk;
import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.model.app.Item;
import com.bralerix.plugin.manager.App;
import com.bralerix.ui.settings.AppSettingsActivity;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import java.util.Map;

public final class MainActivity extends BindingActivity<MainActivityBinding> {
    public final HomeFragment keyboardHomeFragment;
    public final WallpaperFragment wallpaperFragment;
    public final StickerStoreFragment stickerStoreFragment;
    public final MyDownloadFragment myFragment;
    /**
     * Maps tab index 0 to 3 to its icon; selectTab uses the keys to mark only the matching icon
     * selected. Filled in initViews.
     */
    public final ArrayMap<Integer, AppCompatImageView> tabViews = new ArrayMap<>(TAB_COUNT);
    /**
     * One listener instance is shared by all four tab icons.
     */
    public final ClipboardPopupClickListener tabClickListener;
    /**
     * Index of the visible tab. It starts at 0, so the first selectTab call must pass force for
     * its transaction to run.
     */
    public int currentTab;

    private static final int TAB_COUNT = 4;

    public static final Companion companion = new Companion();


    {
        // Each fragment is built here once, so the same four instances live for the whole activity
        // and are reused by every tab switch in selectTab.
        HomeFragment.HomeCompanion homeCompanion = HomeFragment.companion;
        Bundle args = new Bundle();
        HomeFragment homeFragment = new HomeFragment();
        homeFragment.setArguments(args);
        keyboardHomeFragment = homeFragment;
        WallpaperFragment.Companion wallpaperCompanion = WallpaperFragment.Companion;
        Bundle args1 = new Bundle();
        WallpaperFragment wallpaperFragment1 = new WallpaperFragment();
        wallpaperFragment1.setArguments(args1);
        wallpaperFragment = wallpaperFragment1;
        StickerStoreFragment.ThemePagerCompanion stickerCompanion = StickerStoreFragment.companion;
        Bundle args2 = new Bundle();
        args2.putString("key_source", "");
        StickerStoreFragment stickerStoreFragment1 = new StickerStoreFragment();
        stickerStoreFragment1.setArguments(args2);
        stickerStoreFragment = stickerStoreFragment1;
        MyDownloadFragment.Companion myDownloadCompanion = MyDownloadFragment.Companion;
        Bundle args3 = new Bundle();
        MyDownloadFragment myDownloadFragment = new MyDownloadFragment();
        myDownloadFragment.setArguments(args3);
        myFragment = myDownloadFragment;
        tabClickListener = new ClipboardPopupClickListener(this, 5);
    }

    @NonNull
    @Override
    public final MainActivityBinding createBinding() {
        View root = getLayoutInflater().inflate(R.layout.main_activity, null, false);
        // id of the view being looked up, reported if it is missing
        int id = R.id.fragmentContent;
        FrameLayout fragmentContent2 = ViewBindings.findChildViewById(root, R.id.fragmentContent);
        // Lookups are nested, so the first missing view stops the chain and falls through to the
        // throw below with id still naming it; e.g. if themeIV is absent, id holds R.id.themeIV.
        if (fragmentContent2 != null) {
            id = R.id.keyboardPreviewIV;
            AppCompatImageView keyboardPreviewIV2 = ViewBindings.findChildViewById(root, R.id.keyboardPreviewIV);
            if (keyboardPreviewIV2 != null) {
                id = R.id.mainTabBackground;
                View mainTabBackground2 = ViewBindings.findChildViewById(root, R.id.mainTabBackground);
                if (mainTabBackground2 != null) {
                    id = R.id.myAppIV;
                    AppCompatImageView myAppIV2 = ViewBindings.findChildViewById(root, R.id.myAppIV);
                    if (myAppIV2 != null) {
                        id = R.id.themeIV;
                        AppCompatImageView themeIV2 = ViewBindings.findChildViewById(root, R.id.themeIV);
                        if (themeIV2 != null) {
                            id = R.id.wallpaperIV;
                            AppCompatImageView wallpaperIV2 = ViewBindings.findChildViewById(root, R.id.wallpaperIV);
                            if (wallpaperIV2 != null) {
                                return new MainActivityBinding((FrameLayout) root, fragmentContent2, keyboardPreviewIV2, mainTabBackground2, myAppIV2, themeIV2, wallpaperIV2);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        // Keys are the tab indices selectTab switches on: 0 keyboard home, 1 wallpaper, 2 sticker
        // store, 3 downloads.
        tabViews.put(0, getBinding().keyboardPreviewIV);
        tabViews.put(1, getBinding().wallpaperIV);
        tabViews.put(2, getBinding().themeIV);
        tabViews.put(3, getBinding().myAppIV);
        for (Map.Entry<Integer, AppCompatImageView> entry : tabViews.entrySet()) {
            entry.getValue().setOnClickListener(tabClickListener);
        }
        // force is needed because currentTab already equals 0 before any fragment is added;
        // without it no transaction would run and the container would stay empty.
        selectTab(0, true);
        // Runs after tab 0 is shown so deep-link extras can switch to another tab.
        handleIntent(getIntent());
    }

    @Override
    public final void initData() {
        ThemeManager.Holder.instance.update(null);

        VipThemeCache.getInstance().loadThemes();

        // The dialog is built only when the activity is not finishing, no earlier privacy dialog
        // is still showing, and the isAgree preference is not true.
        if (!isFinishing()) {
            Dialog shownDialog = PrivacyDialogHolder.dialog;
            if ((shownDialog == null || !shownDialog.isShowing())
                    && !PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isAgree", false)) {
                View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_privacy_new, null);
                TextView contentView = dialogView.findViewById(R.id.tv_content);
                String appName = getString(com.ikeyboard.theme.pink.roses.R.string.app_name);
                String contentFormat = getString(R.string.privacy_policy_content);
                // Starts true; the region check below clears it only when the country lookup finds
                // no match.
                boolean euUser = true;
                String content = String.format(contentFormat, appName);
                SpannableString spannable = new SpannableString(content);
                String policyText = getString(R.string.privacy_policy);
                // start and end bracket the first occurrence of the policy text in the formatted
                // content, so both spans cover only that text. The content must contain that text;
                // if it does not, start is -1 and setSpan throws.
                int start = content.indexOf(policyText);
                int policyIndex = content.indexOf(policyText);
                int end = policyText.length() + policyIndex;
                spannable.setSpan(new PrivacyPolicySpan(this), start, end, 33);
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#1B9AE7")), start, end, 33);
                contentView.setText(spannable);
                // LinkMovementMethod routes touches on the text to clickable spans in it.
                contentView.setMovementMethod(LinkMovementMethod.getInstance());
                View agreeButton = dialogView.findViewById(R.id.btn_agree);
                View declineButton = dialogView.findViewById(R.id.btn_no);
                Context context = App.getContext();
                // euUser stays true when a debug log tag forces it or the country code is in the list
                checkRegion:
                {
                    // Debug override: when the privacy tag is loggable at DEBUG and any of the
                    // first 28 listed country codes is also enabled as a log tag, the lookup is
                    // skipped and euUser stays true. If none is enabled, the code falls through to
                    // the real country check.
                    if (Log.isLoggable("privacy", 3)) {
                        String[] countries = PrivacyDialogHolder.euCountries;
                        for (int index = 0; index < 28; index++) {
                            if (Log.isLoggable(countries[index], 3)) {
                                break checkRegion;
                            }
                        }
                    }
                    // The device's country code is compared case-insensitively with the first 28
                    // entries; e.g. a match at entry 5 breaks with euUser still true, while no
                    // match by index 28 sets it false.
                    String country = NetworkUtil.getCountryCode(context);
                    String[] countries = PrivacyDialogHolder.euCountries;
                    int index = 0;
                    while (true) {
                        if (index >= 28) {
                            euUser = false;
                            break;
                        }
                        if (countries[index].equalsIgnoreCase(country)) {
                            break;
                        }
                        index++;
                    }
                }
                // Users treated as EU get no decline button. The same flag goes to the agree and
                // back-key listeners.
                declineButton.setVisibility(euUser ? View.GONE : View.VISIBLE);
                agreeButton.setOnClickListener(new AgreeClickListener(euUser, this));
                declineButton.setOnClickListener(new DeclineClickListener(this));
                (PrivacyDialogHolder.dialog = new Dialog(this, R.style.MyDialog)).setCancelable(false);
                PrivacyDialogHolder.dialog.setContentView(dialogView);
                PrivacyDialogHolder.dialog.setOnKeyListener(new BackKeyListener(euUser, this));
                PrivacyDialogHolder.dialog.setOnDismissListener(new DismissListener());
                if (PrivacyDialogHolder.dialog.getWindow() != null) {
                    PrivacyDialogHolder.dialog.getWindow().setDimAmount(0.5F);
                }
                // The event name records which variant of the dialog was shown.
                Analytics.reportEvent(this, euUser ? "eu_privacy_pop" : "privacy_pop", "pop_show");
                PrivacyDialogHolder.dialog.show();
            }
        }
        // The isFinishing check stops a deferred call from loading ads into a finishing activity.
        AdGlobals.Listener callback = new AdGlobals.Listener() {
            @Override
            public final void onEvent() {
                if (isFinishing()) {
                    return;
                }
                loadAds();
            }
        };
        // If the SDK is already initialised, ads load at once; otherwise the callback is parked in
        // the static AdGlobals.listener, replacing any earlier one.
        if (AppLovinSdk.getInstance(App.getContext()).isInitialized()) {
            callback.onEvent();
        } else {
            AdGlobals.listener = callback;
        }
        Context applicationContext = getApplicationContext();
        Analytics.reportEvent(this, "main_page", "show", ActivityLaunchers.installedKeyboardExtra(applicationContext));
    }

    /**
     * Extras are checked in sequence, not exclusively, so several can apply. The last
     * sticker-store extra present decides the page; e.g. EMOTICONS plus SOUNDS ends on soundsPage.
     */
    public final void handleIntent(Intent intent) {
        if (intent != null) {
            boolean moreApps = intent.hasExtra("MORE_APPS");
            if (moreApps) {
                // force is false, so no transaction runs when tab 0 is already current.
                selectTab(0, false);
                HomeFragment homeFragment = keyboardHomeFragment;
                ViewBinding viewBinding = homeFragment.binding;
                ScrollToFirstTabAction scrollToFirstTabAction = new ScrollToFirstTabAction(homeFragment);
                // The scroll is posted to the home fragment's root view to run later on the UI
                // thread. If that fragment has no binding yet, no scroll is posted.
                if (viewBinding != null) {
                    viewBinding.getRoot().post(new a0(scrollToFirstTabAction, 9));
                }
            }
            boolean emoticons = intent.hasExtra("EMOTICONS");
            if (emoticons) {
                selectTab(2, false);
                stickerStoreFragment.selectPage(stickerStoreFragment.emoticonsPage);
            }
            boolean coolFonts = intent.hasExtra("COOLFONTS");
            if (coolFonts) {
                selectTab(2, false);
                stickerStoreFragment.selectPage(stickerStoreFragment.coolFontsPage);
            }
            boolean stickers = intent.hasExtra("STICKERS");
            if (stickers) {
                selectTab(2, false);
                stickerStoreFragment.selectPage(stickerStoreFragment.stickersPage);
            }
            boolean sounds = intent.hasExtra("SOUNDS");
            if (sounds) {
                selectTab(2, false);
                stickerStoreFragment.selectPage(stickerStoreFragment.soundsPage);
            }
        }

        // SETTINGS opens the settings screen on top, whatever tab extras were applied above.
        if (intent == null || !intent.hasExtra("SETTINGS")) {
        } else {
            Intent intent1 = new Intent(this, AppSettingsActivity.class);
            startActivity(intent1);
        }

        // Push deep link: it needs pub_id and open_page equal to 5. The theme key becomes a bare
        // Item, passed to ThemeDetailActivity with source push and the pub id.
        boolean pushNotification = intent != null && intent.hasExtra("pub_id");
        if (pushNotification && intent.hasExtra("open_page") && intent.getIntExtra("open_page", -1) == 5) {
            String themeKey = intent.getStringExtra("theme_key");
            int pubId = intent.getIntExtra("pub_id", 0);
            Item item = new Item();
            item.key = themeKey;
            Intent detailIntent = new Intent(this, ThemeDetailActivity.class);
            detailIntent.putExtra("key_source", "push");
            detailIntent.putExtra("key_item", item);
            detailIntent.putExtra("key_push", pubId);
            startActivity(detailIntent);
        }
    }

    /**
     * Called from initData once the SDK is ready and again on every onResume, so each resume
     * requests the eight placements again.
     */
    public final void loadAds() {
        AdConfigRegistry.INSTANCE.show(this, "splash", null);
        AdConfigRegistry.INSTANCE.show(this, "apply", null);
        AdConfigRegistry.INSTANCE.show(this, "native", null);
        AdConfigRegistry.INSTANCE.show(this, "native2", null);
        AdConfigRegistry.INSTANCE.show(this, "native4", null);
        AdConfigRegistry.INSTANCE.show(this, "native5", null);
        AdConfigRegistry.INSTANCE.show(this, "native6", null);
        AdConfigRegistry.INSTANCE.show(this, "native_banner", null);
        Utils.maybeShowRewarded(this);
    }

    /**
     * Runs the fragment transaction and analytics only when forced or when the tab changes; the
     * icon selected states are refreshed in either case.
     */
    public final void selectTab(int tabIndex, boolean force) {
        if (force || currentTab != tabIndex) {
            currentTab = tabIndex;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Any index other than 1, 2 or 3 falls to the home fragment, e.g. 0 or 7.
            if (tabIndex == 1) {
                showFragment(transaction, wallpaperFragment, "WallpaperFragment", keyboardHomeFragment, myFragment, stickerStoreFragment);
            } else if (tabIndex != 2) {
                if (tabIndex != 3) {
                    showFragment(transaction, keyboardHomeFragment, "KeyboardHomeFragment", wallpaperFragment, stickerStoreFragment, myFragment);
                } else {
                    showFragment(transaction, myFragment, "MyFragment", keyboardHomeFragment, wallpaperFragment, stickerStoreFragment);
                }
            } else {
                showFragment(transaction, stickerStoreFragment, "StickerStoreFragment", keyboardHomeFragment, wallpaperFragment, myFragment);
            }
            // commitNow applies the change at once, so isAdded is current for the next switch;
            // allowing state loss avoids an exception when this runs after state is saved.
            transaction.commitNowAllowingStateLoss();
            Context applicationContext = getApplicationContext();
            EventLogger.EventParams params = ActivityLaunchers.installedKeyboardExtra(applicationContext);
            int i = TabConfig.defaultTab;
            // The analytics name defaults to keyboard, matching the home-fragment fallback above.
            String tabName = "keyboard";
            switch (tabIndex) {
                case 1:
                    tabName = "wallpaper";
                    break;
                case 2:
                    tabName = "customize+";
                    break;
                case 3:
                    tabName = "my download";
                    break;
            }
            params.put("tab", tabName);
            Analytics.reportEvent(getApplicationContext(), "main_page", "tab_show", params);
        }
        for (Map.Entry<Integer, AppCompatImageView> entry : tabViews.entrySet()) {
            // A null key never matches, so only the icon whose key equals tabIndex ends up
            // selected.
            entry.getValue().setSelected(entry.getKey() != null && entry.getKey() == tabIndex);
        }
    }

    /**
     * Other fragments are hidden rather than removed, so their views and state survive tab
     * switches. The target is added to fragmentContent under targetTag the first time and only
     * shown afterwards.
     */
    public final void showFragment(FragmentTransaction transaction, Fragment targetFragment, String targetTag, Fragment... otherFragments) {
        for (Fragment fragment : otherFragments) {
            if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        (!targetFragment.isAdded() ? transaction.add(R.id.fragmentContent, targetFragment, targetTag) : transaction).show(targetFragment);
    }


    @Override
    public final void onBackPressed() {
        // Back does not call super: it shows the redeem dialog under the tag redeem instead of
        // finishing.
        RedeemDialogFragment dialog = new RedeemDialogFragment();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        dialog.showDialog(supportFragmentManager, "redeem");
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // A new intent goes through the same deep-link handling as the launch intent.
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public final void onResume() {
        super.onResume();
        loadAds();
    }

    /**
     * Without the super call nothing is written to outState, so fragment state is not restored on
     * recreation and tabs start from the fragments built in the initializer.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        // Instance state is not saved.
    }

    public static final class Companion {
        /**
         * Builds an explicit intent for this activity with extra_main_tab set to 0.
         */
        public static Intent newIntent(Context context) {
            Companion companion = MainActivity.companion;
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("extra_main_tab", 0);
            return intent;
        }
    }
}
