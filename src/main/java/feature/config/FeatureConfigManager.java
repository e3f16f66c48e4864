/*
 * Process-wide holder, reached through InstanceHolder.instance, for feature settings, the on-disk
 * feature cache and the current feature values. loadFeatures chooses between the cache and the
 * server based on the cache's last update time, saves fresh server data to the cache and parses it
 * into a FeatureResult. getInt and getString read the featureValues map under lock, falling back
 * to the caller's default. refreshIfDue queues a FetchRunnable on the shared single-thread
 * executor. setConfigSettings must be called before getCache or any fetch.
 */
package feature.config;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import appcontext.AppContextHolder;
import storage.ConfigCache;

public final class FeatureConfigManager {

    /**
     * A single worker thread, so queued fetches run one at a time in submission order and away
     * from the caller's thread.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public int pendingFetches = 0;

    /**
     * Epoch milliseconds; refreshIfDue queues a fetch once the current time reaches this value,
     * and 0 makes the first call due at once.
     */
    public long nextFetchTime = 0;

    /**
     * Monitor held by getInt and getString while they read featureValues.
     */
    public final Object lock = new Object();

    public final Object fetchLock = new Object();

    public ConfigSettings configSettings;

    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public ConcurrentHashMap<String, FeatureResult.AbTestValue> featureValues = new ConcurrentHashMap<>();

    public ConcurrentHashMap<FeatureResult.EventKey, Set<FeatureResult.AbTestValue>> observers = new ConcurrentHashMap<>();

    public ConfigCache cache;

    public ArrayList<RefreshCallback> callbacks = new ArrayList<>();

    public static final class InstanceHolder {
        public static FeatureConfigManager instance = new FeatureConfigManager();
    }

    /**
     * Synchronized, so only one load runs at a time per instance; cacheExpiration is in
     * milliseconds. For example, with a last update at 10,000 and an expiration of 5,000, the
     * cache expires at 15,000: at 16,000 the server is asked, and at 14,000 the cache is read.
     * Server data is written to the cache only when it is non-empty, and a failed write is logged
     * but the data is still parsed.
     */
    public final synchronized FeatureResult loadFeatures(long cacheExpiration) throws FeatureConfigException, IOException{

        String featureResultStr = null;

        long expireTime = getCache().getLastUpdateTime() + cacheExpiration;
        long now = System.currentTimeMillis();

        if (expireTime < now) {
            long startTime = System.currentTimeMillis();
            if (Log.isLoggable("FC", Log.VERBOSE)) {
                Log.v("FC", "read feature config from remote start!");
            }
            featureResultStr = FeatureConfigFetcher.fetchFeatureConfig();
            if (Log.isLoggable("FC", Log.VERBOSE)) {
                Log.v("FC", String.format("read feature config from remote end! cost %1$sms result[%2$s]", String.valueOf((System.currentTimeMillis() - startTime)), TextUtils.isEmpty(featureResultStr) ? "empty" : "done"));
            }
            if (!TextUtils.isEmpty(featureResultStr)) {
                startTime = System.currentTimeMillis();
                if (Log.isLoggable("FC", Log.VERBOSE)) {
                    Log.v("FC", "write feature config to cache start!");
                }
                boolean result = getCache().write(featureResultStr);
                if (Log.isLoggable("FC", Log.VERBOSE)) {
                    Log.v("FC", String.format("write feature config to cache end! cost %1$sms result[%2$s]", String.valueOf((System.currentTimeMillis() - startTime)), String.valueOf(result)));
                }
            }
        } else {
            long startTime = System.currentTimeMillis();
            if (Log.isLoggable("FC", Log.VERBOSE)) {
                Log.v("FC", "read feature config from cache start!");
            }
            featureResultStr = getCache().readContent();
            if (Log.isLoggable("FC", Log.VERBOSE)) {
                Log.v("FC", String.format("read feature config from cache end! cost %1$sms result[%2$s]", String.valueOf((System.currentTimeMillis() - startTime)), TextUtils.isEmpty(featureResultStr) ? "empty" : "done"));
            }
        }

        FeatureResult result = null;
        // An empty or null string returns null; any parse error is rethrown as
        // FeatureConfigException that carries the original message.
        if (!TextUtils.isEmpty(featureResultStr)) {
            try {
                JSONObject jsonObject = new JSONObject(featureResultStr);
                result = FeatureResult.fromJson(jsonObject);
            } catch (Exception e) {
                throw new FeatureConfigException("json exception," + e.getMessage());
            }
        }
        if (Log.isLoggable("FC", Log.VERBOSE)) {
            Log.v("FC", String.format("Feature config is %n\t %1$s", result != null ? result.toString() : "None"));
        }
        return result;
    }

    /**
     * Lazily creates the cache on the file "feature_config" in the app files directory, and throws
     * NullPointerException if settings are unset. It has no lock of its own; loadFeatures calls it
     * while holding the instance monitor.
     */
    public final ConfigCache getCache() {
        if (cache == null) {
            Objects.requireNonNull(configSettings);
            File dir = AppContextHolder.getInstance().getContext().getFilesDir();
            File cacheFile = new File(dir, "feature_config");
            cache = new ConfigCache(cacheFile);
        }
        return cache;
    }

    public final synchronized void setConfigSettings(ConfigSettings configSettings) {
        this.configSettings = configSettings;
    }

    /**
     * Fails with a NullPointerException naming setConfigSettings rather than returning null.
     */
    public final synchronized ConfigSettings getConfigSettings() {
        if (configSettings == null) {
            throw new NullPointerException("Please call setConfigSettings first!");
        }
        return configSettings;
    }

    /**
     * A missing key or a null value returns defVal, and so does an unparsable value, which is also
     * logged. For example, "12" returns 12, while "abc" logs the error and returns defVal.
     */
    public final int getInt(String key, int defVal) {

        synchronized (lock) {

            String value = featureValues.containsKey(key) ? featureValues.get(key).value : null;
            if (value != null) {
                try {
                    return Integer.parseInt(value);
                } catch (Exception e) {
                    if (Log.isLoggable("FC", Log.ERROR)) {
                        Log.e("FC", "getBoolean convert value failed!", e);
                    }
                }
            }
            return defVal;
        }
    }

    public final String getString(String key, String defVal) {
        synchronized (lock) {
            String value = featureValues.containsKey(key) ? featureValues.get(key).value : null;
            if (value != null) {
                return value;
            }
            return defVal;
        }
    }


    /**
     * nextFetchTime is read but not changed here, so each call made while a fetch is due queues
     * another FetchRunnable behind any earlier one.
     */
    public final void refreshIfDue() {
        long now = System.currentTimeMillis();
        if (now >= nextFetchTime) {
            executor.execute(new FetchRunnable(this));
        }
    }

    public interface RefreshCallback {
        void onComplete();
    }

}
