/*
 * Thin wrappers over the default SharedPreferences. Most methods take the app context from
 * AppContextHolder, and every write uses apply, which updates memory at once and writes to disk in
 * the background. Lists are stored as JSON strings through Gson, so getList reads back what
 * putList wrote only when both are given the same element type.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import appcontext.AppContextHolder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app's own values in the default preferences.
 */
public final class Prefs {

    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private static SharedPreferences preferences() {
        return preferences(AppContextHolder.getInstance().getContext());
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    /**
     * Unlike the keyed overload, this one uses the given context and falls back to false.
     */
    public static boolean getBoolean(Context context, String key) {
        return preferences(context).getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public static long getLong(String key, long defaultValue) {
        return preferences().getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }

    public static String getString(String key) {
        return getString(key, null);
    }

    public static String getString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    /**
     * Marks key as changed now, so preference listeners hear of it.
     */
    public static void notifyChanged(String key) {
        // The stored value is the current time in milliseconds, so it differs from the last one
        // unless two calls fall in the same millisecond.
        putLong(key, System.currentTimeMillis());
    }

    public static void remove(String key) {
        preferences().edit().remove(key).apply();
    }

    public static void putAll(Map<String, ?> values) {
        // All values go into one editor and one apply, so they are written together.
        SharedPreferences.Editor editor = preferences().edit();
        for (Map.Entry<String, ?> entry : values.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Boolean) {
                editor.putBoolean(entry.getKey(), (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(entry.getKey(), (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(entry.getKey(), (Long) value);
            } else {
                // Any other type, such as Float or a custom object, is stored as its toString
                // text, so 1.5f comes back from getString as "1.5". A null value is passed on as a
                // null string, which SharedPreferences treats as removing the key.
                editor.putString(entry.getKey(), value != null ? value.toString() : null);
            }
        }
        editor.apply();
    }

    /**
     * The list stored as JSON under key, or an empty list.
     */
    public static <T> List<T> getList(Class<T> type, String key) {
        String json = getString(key);
        if (json != null) {
            try {
                // The element type is passed because list generics are erased at runtime. Gson
                // gives null for the stored text "null", which is what putList writes for a null
                // list, and that case falls through to a new empty list.
                List<T> list = new Gson().fromJson(json, TypeToken.getParameterized(List.class, type).getType());
                if (list != null) {
                    return list;
                }
            } catch (Exception e) {
                // a broken value counts as none
            }
        }
        return new ArrayList<>();
    }

    public static <T> void putList(List<T> list, Class<T> type, String key) {
        putString(key, new Gson().toJson(list, TypeToken.getParameterized(List.class, type).getType()));
    }
}
