/*
 * Sets up process-wide state as the application starts, in the order onCreate calls it. That
 * covers the static instance, the holders that keep the application context, analytics, Firebase,
 * ad revenue hooks, feature config and ads.
 */
package com.bralerix.plugin.manager;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import app.agent.AgentUtil;
import app.analytics.EventLogger;
import app.event.EventSender;
import app.keyboard.theme.ThemeApplicationHolder;

import appcontext.AppContextHolder;

import com.google.firebase.FirebaseApp;

import ads.nativead.AdRevenueTracker;
import feature.config.ConfigSettings;
import feature.config.FeatureConfigManager;
import revenue.RevenueHooks;

import java.util.concurrent.TimeUnit;

public final class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    /**
     * Works only after onCreate has stored instance; a call before that throws
     * NullPointerException.
     */
    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ThemeApplicationHolder.INSTANCE.application = this;
        AppContextHolder.getInstance().init(this);
        AgentUtil.init(this);
        // Loads the stored privacy choice into AgentUtil. The value is false until the preference
        // privacyAccepted has been saved.
        AgentUtil.privacyAccepted = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("privacyAccepted", false);
        FirebaseApp.initializeApp(this);
        EventLogger.instance = new EventLogger(new EventSender(this), null);
        RevenueHooks.maxRevenueListener = AdRevenueTracker.INSTANCE;
        // Settings with a one-day interval (86,400,000 ms) are in place before refreshIfDue is
        // called, so that call runs under them.
        FeatureConfigManager.InstanceHolder.instance.setConfigSettings(new ConfigSettings(TimeUnit.DAYS.toMillis(1)));
        FeatureConfigManager.InstanceHolder.instance.refreshIfDue();
        ads.AdBootstrap.init(this);
    }
}
