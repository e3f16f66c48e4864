// Stand-in for the Singular attribution SDK: what the app reports is kept in memory and written to Logcat; nothing is sent.
package com.singular.sdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class Singular {
    public static final List<String> reported = new ArrayList<>();

    private static SingularConfig config;

    private Singular() {
    }

    public static synchronized boolean init(Context context, SingularConfig singularConfig) {
        config = singularConfig;
        return true;
    }

    public static boolean eventJSON(String name, org.json.JSONObject args) {
        return record("event " + name + " " + args);
    }

    public static void adRevenue(SingularAdData data) {
        record("adRevenue " + data);
    }

    public static void setFCMDeviceToken(String token) {
        record("fcmToken " + token);
    }

    private static synchronized boolean record(String entry) {
        reported.add(entry);
        Log.i("Singular", entry);
        return config != null;
    }
}
