/*
 * Static helpers for the usage agent. getIds pairs the system ANDROID_ID with an install id that
 * storedId creates once and keeps in the default preferences. The other helpers format ids, read
 * stored ints, check permissions, pick a country code, decide whether a sample is filtered and
 * write debug logs under one tag.
 */
package network;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;
import java.util.Vector;

/**
 * Helpers of the usage agent: ids for this device and app, stored counters, the packet header and
 * logging under the tag "Agent".
 */
public final class NetworkUtil {
    private static final String TAG = "Agent";

    /**
     * Empty until init runs; init then replaces it with the UTF-8 bytes of the locale name, such
     * as en_US.
     */
    public static byte[] headerExtra = new byte[0];

    public static void init() {
        headerExtra = Locale.getDefault().toString().getBytes(StandardCharsets.UTF_8);
    }

    public static String createId() {
        // A random UUID without its four dashes gives 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static byte[] encode(String value, int type) {
        return value != null ? value.getBytes(StandardCharsets.UTF_8) : null;
    }

    /**
     * The device id and this installation's id (made once and kept).
     */
    public static String[] getIds(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID is returned as an empty string. The install id survives restarts but
        // not a wipe of the app's data.
        return new String[]{androidId != null ? androidId : "", storedId(context, "agent_install_id")};
    }

    /**
     * The app's package name and the app-scoped id of the device.
     */
    public static String[] getAppIds(Context context, String primaryId) {
        // For example, package a.b with primaryId x1 gives {"a.b", "a.b_x1"}.
        return new String[]{context.getPackageName(), context.getPackageName() + "_" + primaryId};
    }

    public static int getInt(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static String getCountryCode(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = telephony != null ? telephony.getSimCountryIso() : null;
        // An empty or missing SIM country falls back to the default locale's country; the result
        // is upper-cased, so "us" becomes "US".
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        return country.toUpperCase(Locale.US);
    }

    /**
     * A sample is left out when its selected index is not one of the candidates.
     */
    public static boolean isFiltered(int selectedIndex, boolean allowEmpty, Vector<String> candidates) {
        // With no candidates, only allowEmpty decides. Otherwise an index outside 0..size-1
        // filters the sample: index 3 with three candidates is filtered.
        if (candidates == null || candidates.isEmpty()) {
            return !allowEmpty;
        }
        return selectedIndex < 0 || selectedIndex >= candidates.size();
    }

    public static boolean isLoggable() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void log(String tag, String message) {
        // The tag argument only becomes a prefix of the message, so every line goes out under
        // "Agent", for example "Net: sent".
        Log.d(TAG, tag + ": " + message);
    }

    private static String storedId(Context context, String key) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String id = preferences.getString(key, null);
        if (id == null) {
            id = createId();
            preferences.edit().putString(key, id).apply();
        }
        return id;
    }
}
