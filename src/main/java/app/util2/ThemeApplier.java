/*
 * Applies the current theme config for an activity: the constructor reads the config once and
 * picks an apply handler by its type, and apply passes the config content and the two app-specific
 * flags to that handler. openCheckOut acts only for type 4, where it opens the checkout screen
 * with the same flags and may show the apply ad.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bralerix.plugin.activity.CheckOutActivity;
import com.bralerix.plugin.manager.App;

import java.util.Objects;

import ads.AdConfigRegistry;

import basicapply.BasicApplyHandler;
import basicapply.DefaultApplyHandler;

import checkoutapply.CheckoutApplyHandler;

import configapply.ConfigApplyHandler;


import android.preference.PreferenceManager;

import themeconfig.ThemeConfig;
import themeconfig.ThemeConfigManager;
import themeconfig.ThemeApplyHandler;

import util.TextUtils2;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeApplier {

    public final boolean waSpecificTheme;

    public final boolean tgSpecificTheme;

    public final Context context;

    public final Activity activity;

    public final ThemeConfig config;

    public final ThemeApplyHandler handler;

    public final int configType;

    public ThemeApplier(Activity activity1, boolean flag, boolean flag1) {
        Intrinsics.checkNotNull(activity1, "activity");
        activity = activity1;
        waSpecificTheme = flag;
        tgSpecificTheme = flag1;
        // The application context serves the config and preferences, while the activity is kept
        // for launching screens.
        context = activity1.getApplicationContext();
        config = ThemeConfigManager.Holder.INSTANCE.get(context);
        configType = config.type;
        // Types 2, 3 and 4 get their own handlers; any other value falls back to
        // DefaultApplyHandler.
        switch (configType) {
            default:
                handler = new DefaultApplyHandler();
                break;
            case 2:
                handler = new BasicApplyHandler();
                break;

            case 3:
                Objects.requireNonNull(config);
                handler = new ConfigApplyHandler();
                break;

            case 4:
                handler = new CheckoutApplyHandler();
                break;
        }
    }

    public final void apply() {
        handler.apply(context, config.content, waSpecificTheme, tgSpecificTheme);
    }

    public final void openCheckOut() {
        if (configType == 4) {
            Intent intent = new Intent(activity, CheckOutActivity.class);
            intent.putExtra("wa_specific_theme", waSpecificTheme);
            intent.putExtra("tg_specific_theme", tgSpecificTheme);
            // The result arrives in the activity under request code 102.
            activity.startActivityForResult(intent, 102);
            boolean flag;
            // flag is true only when the rate key is unset or false and the network is up; the ad
            // shows otherwise, e.g. offline or once the rate key is true.
            if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("com.kikatech.theme.shared.preference.key.RATE", false) && TextUtils2.isNetworkAvailable(App.getContext())) {
                flag = true;
            } else {
                flag = false;
            }
            if (!flag) {
                Activity activity1 = activity;
                Intrinsics.checkNotNull(activity1, "activity");
                AdConfigRegistry.INSTANCE.show(activity1, "apply", null);
            }
        }
    }
}
