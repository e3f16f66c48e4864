/*
 * Shows the settings menu as a RecyclerView list and routes each item tap, chosen by its numeric
 * type. A tap can open another screen, a system setting, a share sheet, an email draft or an FAQ
 * web page. The constructor sets up a lazily created SettingsViewModel, the list adapter and an
 * activity-result launcher. inflateBinding builds the view binding, initViews attaches the
 * adapter, and setupObservers installs the click listener. Keyboard-related items first call
 * openKeyboardSetup, which launches setup through the launcher and makes the item skip its own
 * action while setup is still needed.
 */
package com.bralerix.ui.settings;

import app.input.AppLocale;
import app.keyboard.stats.KeyboardStats;
import app.keyboard.theme.ThemeManager;
import app.keyboard.theme.Theme2;
import app.observers.ChangeObserver;
import app.settings.SettingsAdapter;
import app.settings.SettingsItem;
import app.settings.SettingsViewModel;
import app.ui.layout.AppSettingsBinding;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import base.BindingActivity;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.google.android.exoplayer2.ui.j_2;
import com.ikeyboard.theme.pink.roses.R;
import app.analytics.EventLogger;
import com.bralerix.request.ServerConfig;
import com.bralerix.ui.LanguageChooserActivity;
import com.bralerix.ui.SettingsActivity;
import com.bralerix.ui.WebViewActivity;

import keyboard.KeyboardStateHelper;

import kotlin.Unit;

import app.service.ServiceChecker;

import app.util3.ActivityLaunchers;

import kotlin.jvm.internal.Intrinsics;

import functions.Listener;

import kotlin.jvm.internal.Reflection;

import java.util.Locale;

public final class AppSettingsActivity extends BindingActivity {

    /**
     * Created on first getValue, from the store and factory callbacks passed in the constructor.
     */
    public final ViewModelLazy viewModel;
    public final SettingsAdapter adapter;
    public final ActivityResultLauncher<Intent> settingsLauncher;

    public AppSettingsActivity() {
        ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider(this);
        // Neither callback runs until getValue is first called, in setupObservers.
        this.viewModel = new ViewModelLazy<SettingsViewModel>(Reflection.getOrCreateKotlinClass(SettingsViewModel.class), new ViewModelStoreProvider(this), factoryProvider);
        this.adapter = new SettingsAdapter();
        // Registered during construction, since the Activity Result API needs registration before
        // the activity starts; only openKeyboardSetup launches through it.
        ActivityResultLauncher launcher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), androidx.appcompat.graphics.drawable.a_2.a);
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResul\u2026rtActivityForResult()) {}");
        this.settingsLauncher = launcher;
    }

    @Override
    public final ViewBinding inflateBinding() {
        View view = this.getLayoutInflater().inflate(R.layout.activity_app_settings, null, false);
        // id always holds the lookup in progress, so the exception names the missing view: a found
        // list with no toolbar reports tool_bar.
        int id = R.id.recycler_list1;
        RecyclerView recyclerList = (RecyclerView)ViewBindings.findChildViewById(view, id);
        if(recyclerList != null) {
            id = R.id.tool_bar;
            Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(view, id);
            if(toolbar != null) {
                // The root is cast to LinearLayout, so the layout's root view must be one.
                return new AppSettingsBinding((LinearLayout)view, recyclerList, toolbar);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void initViews() {
        ((AppSettingsBinding)this.getBinding()).recyclerList.setAdapter(this.adapter);
        ((AppSettingsBinding)this.getBinding()).toolbar.setNavigationOnClickListener(new j_2(this, 3));
    }

    @Override
    public final void setupObservers() {
        ((SettingsViewModel)this.viewModel.getValue()).itemClicks.observe(this, new ChangeObserver(this, 5));
        // Replaces any earlier listener on the adapter; branches key on item.type, and a type with
        // no branch returns without acting.
        adapter.onItemClick = new Listener() {
            @Override
            public final Object invoke(Object obj) {
                SettingsItem item = (SettingsItem)obj;
                Intrinsics.checkNotNullParameter(item, "item");
                // Types 1, 3 and 5 act only when openKeyboardSetup returns false, so while setup
                // is needed the tap opens setup and logs no menu event.
                if(item.type==1) {
                    if(!openKeyboardSetup()) {
                        Intent user_dictionary_settings = new Intent();
                        // Opens the system personal dictionary settings in a new task.
                        user_dictionary_settings.setAction("android.settings.USER_DICTIONARY_SETTINGS");
                        user_dictionary_settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(user_dictionary_settings);
                        EventLogger.logEvent(AppSettingsActivity.this, "app_menu", "personal_dictionary", "item");
                    }
                }
                else if(item.type==3) {
                    if(!openKeyboardSetup()) {
                        // With no current locale the language item does nothing, not even logging.
                        if(AppLocale.current.get() != null) {
                            Intent intent = new Intent();
                            intent.setClass(AppSettingsActivity.this, LanguageChooserActivity.class);
                            // NEW_TASK, CLEAR_TOP and RESET_TASK_IF_NEEDED bring the chooser to
                            // the top of its task, clearing anything above an existing instance.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            startActivity(intent);
                            EventLogger.logEvent(AppSettingsActivity.this, "app_menu", "language", "item");
                        }
                    }
                }
                else if(item.type==5) {
                    if(!openKeyboardSetup()) {
                        // The keyboard settings screen opens only while the service check passes;
                        // otherwise a load-failed toast appears, and the event is logged in both
                        // cases.
                        if(ServiceChecker.isRunning()) {
                            Intent keyboard_settings = new Intent(AppSettingsActivity.this, SettingsActivity.class);
                            startActivity(keyboard_settings);
                        }
                        else {
                            AppSettingsActivity.this.showToast(R.string.setting_load_failed);
                        }
                        EventLogger.logEvent(AppSettingsActivity.this, "app_menu", "settings", "item");
                    }
                }
                else if(item.type==11) {
                    try {
                        StringBuilder builder = new StringBuilder();
                        // Share text is the formatted invitation with the app name, followed
                        // directly by the store link.
                        builder.append(AppSettingsActivity.this.getString(R.string.about_share_content, new Object[]{AppSettingsActivity.this.getString(com.ikeyboard.theme.pink.roses.R.string.app_name)}));
                        builder.append("https://play.google.com/store/apps/details?id=com.ikeyboard.theme.pink.roses");
                        String sharedContent = builder.toString();
                        Intent sharedIntent = new Intent("android.intent.action.SEND");
                        sharedIntent.setType("text/plain");
                        sharedIntent.putExtra("android.intent.extra.TEXT", sharedContent);
                        sharedIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The chooser title uses the about title string; any failure is printed,
                        // and the share event is still logged.
                        startActivity(Intent.createChooser(sharedIntent, AppSettingsActivity.this.getResources().getString(R.string.title_about)));
                    }
                    catch(Exception e) {
                        e.printStackTrace();
                    }
                    EventLogger.logEvent(AppSettingsActivity.this, "app_menu", "share", "item");
                }
                else if(item.type==9) {
                    Intent aboutIntent = new Intent(AppSettingsActivity.this, AboutActivity.class);
                    startActivity(aboutIntent);
                    EventLogger.logEvent(AppSettingsActivity.this, "app_menu", "about", "item");
                }
                else if(item.type==6) {
                    String string = AppSettingsActivity.this.getString(R.string.email);
                    String subtitle = AppSettingsActivity.this.getString(R.string.title_feedback);
                    try {
                        // Mailto URI with the configured address, a subject from the feedback
                        // title and an empty body; a failure to start is ignored, and the event is
                        // still logged.
                        Uri uri = Uri.parse("mailto:" + string);
                        Intent mailIntent = new Intent("android.intent.action.SENDTO");
                        mailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mailIntent.setData(uri);
                        mailIntent.putExtra("android.intent.extra.SUBJECT", subtitle);
                        mailIntent.putExtra("android.intent.extra.TEXT", "");
                        AppSettingsActivity.this.startActivity(mailIntent);
                    }
                    catch(Exception e) {
                    }
                    EventLogger.logEvent(AppSettingsActivity.this, "app_menu", "feedback", "item");
                }
                else if(item.type==7) {
                    // Language comes from the resource configuration but country from the default
                    // locale, so the two can differ.
                    Locale locale = AppSettingsActivity.this.getResources().getConfiguration().locale;
                    StringBuilder builder = new StringBuilder();
                    builder.append(ServerConfig.getBaseUrl() + "assets/getAssets?packageName=");
                    builder.append("com.neon.led.theme.keyboard");
                    builder.append("&lang=");
                    builder.append(locale.getLanguage());
                    builder.append("&country=");
                    // US is used only if reading the default country throws.
                    String countryCode = "US";
                    try {
                        countryCode = Locale.getDefault().getCountry();
                    }
                    catch(Exception e) {
                    }
                    builder.append(countryCode);
                    builder.append("&version=");
                    builder.append(0);
                    builder.append("&phone=");
                    builder.append(Build.MANUFACTURER);
                    builder.append("&type=faq");
                    // Example: with language en and country GB, the query reads
                    // packageName=com.neon.led.theme.keyboard&lang=en&country=GB&version=0&phone=
                    // followed by the manufacturer and &type=faq.
                    String uri = builder.toString();
                    String title = AppSettingsActivity.this.getString(R.string.title_faq);
                    // WebViewActivity receives the page through the title and url extras.
                    Intent faqIntent = new Intent(AppSettingsActivity.this, WebViewActivity.class);
                    faqIntent.putExtra("title", title);
                    faqIntent.putExtra("url", uri);
                    AppSettingsActivity.this.startActivity(faqIntent);
                    EventLogger.logEvent(AppSettingsActivity.this, "app_menu", "help", "item");
                }
                // The listener type returns a value, so every item returns Unit.
                return Unit.INSTANCE;
            }
        };
    }

    /**
     * Returns true and launches setup when the keyboard still needs setup; callers
     * skip their own action in that case.
     */
    public final boolean openKeyboardSetup() {
        // When no setup is needed, this returns false and starts nothing.
        if(KeyboardStateHelper.needsSetup(this)) {
            String string = null;
            Theme2 attr = ThemeManager.Holder.instance.attributeCache;
            String theme = attr==null ? null : attr.themeName;
            // Theme name and ID fall back to empty strings when the theme cache or its fields are
            // null, so the stats bundle gets non-null values.
            if(theme==null) {
                theme = "";
            }
            if(attr!=null) {
                string = attr.themeId;
            }
            if(string==null) {
                string = "";
            }
            // The bundle tags the launch with the settings source and the current theme, and
            // reaches setup as extra_bundle.
            Bundle bundle = KeyboardStats.createBundle("settings", theme, string);
            Intent setupKeyboardSetup = new Intent(this, SetupKeyboardActivity.class);
            setupKeyboardSetup.putExtra("extra_bundle", bundle);
            // Returns true once the launch is attempted, whatever tryLaunch does.
            ActivityLaunchers.tryLaunch(settingsLauncher, setupKeyboardSetup);
            return true;
        }
        return false;
    }

    /**
     * Static entry for opening this screen; no flags are added, so the context passed should be an
     * Activity, which can start activities without FLAG_ACTIVITY_NEW_TASK.
     */
    public static final class Launcher {
        public final void start(Context context) {
            context.startActivity(new Intent(context, AppSettingsActivity.class));
        }
    }
    /**
     * Single shared Launcher instance serving as the static entry point.
     */
    public static final Launcher Companion = new Launcher();
}
