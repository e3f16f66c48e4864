/*
 * Dispatches a view click on an integer kind that fixes how target and payload are cast. Kind 0
 * opens the wallpaper detail screen for a manager item and logs an item click. Kind 1 handles a
 * cross-promotion push: it picks a tracking source from install state and referrer, opens a store
 * page, a web page or a toast by open type, then logs a push click. Any other kind forwards a
 * settings item to its adapter's listener. A wrong target or payload type for the chosen kind
 * fails with a ClassCastException at click time.
 */
package ui.wallpaper.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.data.model.wallpaper.WallpaperManagerItem;
import com.bralerix.ui.detail.WallpaperDetailActivity;
import com.bralerix.ui.push.PushActivity;
import com.smartcross.app.model.PushMsgContentSmartCrossList;

import app.analytics.EventLogger;
import kotlin.jvm.internal.Intrinsics;
import functions.Listener;
import install.InstallChecker;
import install.InstallInfo;
import app.util3.ActivityLaunchers;
import app.log.DebugLog;
import app.settings.SettingsAdapter;
import app.settings.SettingsItem;
import kotlin.text.StringsKt;
import analytics.Analytics;
import app.util.Utils;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ItemClickListener implements View.OnClickListener {
    // 0: wallpaper item, 1: push content, anything else: settings item.
    public final int kind;

    /**
     * Owner of the click: a WallpaperManagerAdapter, a PushActivity or a SettingsAdapter,
     * depending on kind.
     */
    public final Object target;

    /**
     * Data for the click: a WallpaperManagerItem, push content or a SettingsItem, matched to kind.
     */
    public final Object payload;

    public ItemClickListener(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                WallpaperManagerAdapter adapter = (WallpaperManagerAdapter) this.target;
                WallpaperManagerItem item = (WallpaperManagerItem) this.payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                Wallpaper wallpaper = item.getWallpaper();
                Intrinsics.checkNotNullParameter(wallpaper, "item");
                // The cast needs the adapter to be the fragment's FragmentAdapter subclass, since
                // the detail screen is started from that fragment's activity.
                WallpaperManagementFragment wallpaperManagementFragment = ((WallpaperManagementFragment.FragmentAdapter) adapter).fragment;
                FragmentActivity activity = wallpaperManagementFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                // The detail screen is started with "my" as its source label, separating these
                // opens from other entry points.
                WallpaperDetailActivity.Companion.start(activity, "my", wallpaper);
                // The event parameters start from the launcher helper's keyboard-install extras,
                // then gain the item name before being reported.
                EventLogger.EventParams params = ActivityLaunchers.installedKeyboardExtra(activity);
                params.put("n", "wallpaper");
                Analytics.reportEvent(activity, "download_page", "item_click", params);
                return;
            case 1:
                PushActivity pushActivity = (PushActivity) this.target;
                PushMsgContentSmartCrossList content = (PushMsgContentSmartCrossList) this.payload;
                int state = PushActivity.defaultState;
                Intrinsics.checkNotNullParameter(pushActivity, "this$0");
                InstallChecker detector = InstallChecker.Holder.INSTANCE;
                Context applicationContext = pushActivity.getApplicationContext();
                Objects.requireNonNull(detector);
                InstallInfo info = InstallChecker.Holder.INSTANCE.check(applicationContext.getApplicationContext());
                String source;
                // A null check result or a status of 1 gives "keyboard_not_install_push".
                // Otherwise a non-blank referrer is used as is, and a null or blank one falls back
                // to "CrossPush".
                if (!(info != null && info.status != 1)) {
                    source = "keyboard_not_install_push";
                } else {
                    String referrer = content.getReferrer();
                    if (referrer == null || StringsKt.isBlank(referrer)) {
                        source = "CrossPush";
                    } else {
                        source = content.getReferrer();
                    }
                }
                Context applicationContext2 = view.getContext().getApplicationContext();
                int openType = content.getOpen_type();
                // Stays empty until the market branch, which turns it into "smartcross"; the other
                // branches never read it.
                String term = "";
                // Open type 1 goes to the store, 2 opens the web URL, and any other value only
                // shows a toast.
                if (openType != 1) {
                    if (openType != 2) {
                        Toast.makeText(applicationContext2, "OPEN_TYPE_DEFAULT", 1).show();
                    } else {
                        DebugLog.log(content.getH5_url());
                        // Finds "&jump=1" with optional spaces, such as "& jump = 1";
                        // String.replace then strips every literal copy of the matched text, so
                        // "x?a=b&jump=1" becomes "x?a=b".
                        Matcher matcher = Pattern.compile("\\& *jump *= *1").matcher(content.getH5_url());
                        if (matcher.find()) {
                            String replace = content.getH5_url().replace(matcher.group(), "");
                            // With the jump marker present, the cleaned URL goes to the named
                            // keyboard package as an explicit action. If that start throws, for
                            // example because the package is absent, the cleaned URL is opened by
                            // the generic helper instead.
                            Intent intent = new Intent("com.bralerix.launch.webpage.from.external");
                            intent.putExtra("key_source", "theme");
                            intent.putExtra("page_title", "activity");
                            intent.putExtra("page_url", replace);
                            intent.setPackage("com.qisiemoji.inputmethod");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            DebugLog.log("com.qisiemoji.inputmethod");
                            try {
                                applicationContext2.startActivity(intent);
                            } catch (Exception e8) {
                                e8.printStackTrace();
                                Utils.openUrl(applicationContext2, replace);
                            }
                        } else {
                            // Without the jump marker, the URL is opened unchanged.
                            Utils.openUrl(applicationContext2, content.getH5_url());
                        }
                    }
                } else {
                    boolean logEnabled = DebugLog.enabled;
                    DebugLog.print(4, null, "OPEN_TYPE_MARKET");
                    String pkgname = content.getPkgname();
                    if (source == null) {
                        source = content.getReferrer();
                    }
                    Intent intent2 = new Intent();
                    // An empty package name falls back to a fixed default app id, so the store URL
                    // always names a package.
                    if (TextUtils.isEmpty(pkgname)) {
                        pkgname = "com.emoji.ikeyboard";
                    }
                    if (TextUtils.isEmpty(source)) {
                        source = "smartcross";
                    }
                    if (TextUtils.isEmpty(term)) {
                        term = "smartcross";
                    }
                    // With package "p" and source "CrossPush", the URL becomes
                    // ".../details?id=p&referrer=utm_source%3DCrossPush%26utm_medium%3Dcpc%26utm_term%3Dsmartcross".
                    // The percent-encoded "=" and "&" keep the utm pairs inside the single
                    // referrer value.
                    StringBuffer stringBuffer = new StringBuffer("https://play.google.com/store/apps/details?id=");
                    stringBuffer.append(pkgname);
                    stringBuffer.append("&");
                    stringBuffer.append("referrer=utm_source%3D");
                    stringBuffer.append(source);
                    stringBuffer.append("%26");
                    stringBuffer.append("utm_medium%3Dcpc%26");
                    stringBuffer.append("utm_term%3D");
                    stringBuffer.append(term);
                    DebugLog.print(4, null, stringBuffer.toString());
                    Uri parse = Uri.parse(stringBuffer.toString());
                    // The first attempt pins the intent to the Play Store package, so the page
                    // opens in the store app.
                    try {
                        intent2.setAction("android.intent.action.VIEW");
                        intent2.setData(parse);
                        intent2.setPackage("com.android.vending");
                        // Required when starting from an application context.
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        applicationContext2.startActivity(intent2);
                    } catch (Exception e10) {
                        e10.printStackTrace();
                        // If the store app can't take it, the same URI is retried with browsable
                        // categories and no package, so any handler such as a browser can open it.
                        // Only if that also fails is "No Market" shown.
                        try {
                            intent2.setData(parse);
                            intent2.addCategory("android.intent.category.DEFAULT");
                            intent2.addCategory("android.intent.category.BROWSABLE");
                            intent2.setFlags(268468224);
                            intent2.setPackage(null);
                            applicationContext2.startActivity(intent2);
                        } catch (Exception unused) {
                            Toast.makeText(applicationContext2, "No Market", 0).show();
                        }
                    }
                }
                // The click event is logged after every open type, including the toast-only
                // default.
                EventLogger.EventParams eventParams = new EventLogger.EventParams();
                eventParams.put("push_id", String.valueOf(content.getSmart_cross_id()));
                eventParams.put("app", content.getTitle());
                eventParams.put("scenario", "keyboard_install");
                EventLogger.logEvent("push", "click", "tech", eventParams);
                return;
            default:
                // Settings clicks do nothing when the adapter has no listener set.
                SettingsAdapter settingsAdapter = (SettingsAdapter) this.target;
                SettingsItem settingsItem = (SettingsItem) this.payload;
                Intrinsics.checkNotNullParameter(settingsAdapter, "this$0");
                Intrinsics.checkNotNullParameter(settingsItem, "$settingsItem");
                Listener listener = settingsAdapter.onItemClick;
                if (listener != null) {
                    listener.invoke(settingsItem);
                }
                return;
        }
    }
}
