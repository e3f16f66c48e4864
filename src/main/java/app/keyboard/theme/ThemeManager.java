/*
 * One shared manager, reached through instance or Holder, keeps the theme lists filled by
 * setLocalThemes, a cache by id and three references to the current theme. Every lookup by id goes
 * through findTheme2. It checks the cache, then each list, then has the runner read from disk, and
 * it caches any hit. getCurrentTheme resolves the stored id lazily on first use, apply changes
 * that id and saves it, and refreshTheme reads the current theme again. Start and finish listeners
 * are called over a copy of their list, so a listener may remove itself during a callback.
 */
package app.keyboard.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.bralerix.model.CustomTheme2;
import com.google.gson.Gson;

import app.theme.config.LocalThemeInfo;
import app.theme.remote.ThemeResources;
import bf.PreinstalledTheme;
import cf.LocalTheme;
import appcontext.AppContextHolder;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps the installed themes and the current one. The applied theme's id is kept in the default
 * preferences under "pref_apktheme_package_name"; without one, the theme bundled in this app is
 * current.
 */
public final class ThemeManager {

    private static final String PREF_THEME = "pref_apktheme_package_name";

    public static final ThemeManager instance = new ThemeManager();

    public static final class Holder {
        /**
         * Both Holder fields are the same object as instance.
         */
        public static final ThemeManager INSTANCE = ThemeManager.instance;
        public static final ThemeManager instance = INSTANCE;
    }

    /**
     * The runner gets this manager, so its loaders take the context and build bundled themes
     * through it.
     */
    public final ThemeLoadTaskRunner loadTaskRunner = new ThemeLoadTaskRunner(this);
    public final ArrayList<Theme2> localThemes = new ArrayList<>();
    private final ArrayList<Theme2> installedThemes = new ArrayList<>();
    public final ArrayList<Theme2> downloadThemes = new ArrayList<>();
    public final ArrayList<Theme2> customThemes = new ArrayList<>();
    public final ArrayList<Theme2> popularThemes = new ArrayList<>();
    public final ArrayList<Theme2> recentThemes = new ArrayList<>();
    /**
     * Holds every theme findTheme2 has resolved, including ones read from disk and found in no
     * list; setLocalThemes clears it.
     */
    public final HashMap<String, Theme2> cache = new HashMap<>();
    /**
     * These are strong references, unlike the runner's weak completion listeners, so a listener
     * stays registered until removeListener is called.
     */
    private final ArrayList<ThemeLoadTaskRunner.LoadStartListener> listeners = new ArrayList<>();
    public Theme2 defaultTheme;
    public Theme2 currentTheme;
    /**
     * attributeCache is always set together with currentTheme. appliedTheme changes only in apply,
     * in the first resolution and in refreshTheme, so it can differ from currentTheme after a bare
     * setCurrentTheme.
     */
    public Theme2 attributeCache;
    public Theme2 appliedTheme;

    Context getContext() {
        return AppContextHolder.getInstance().getContext();
    }

    private SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(getContext());
    }

    public void addListener(ThemeLoadTaskRunner.LoadStartListener listener) {
        // Duplicates are ignored, so each listener is called once per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ThemeLoadTaskRunner.LoadStartListener listener) {
        listeners.remove(listener);
    }

    /**
     * This replaces the runner's localListener and is held weakly there.
     */
    public void addRefreshListener(ThemeLoadTaskRunner.LoadCompleteListener listener) {
        loadTaskRunner.localListener = new WeakReference<>(listener);
    }

    void onLoadStart() {
        // Iterating over a copy keeps a listener that adds or removes listeners during its
        // callback from causing a ConcurrentModificationException.
        for (ThemeLoadTaskRunner.LoadStartListener listener : new ArrayList<>(listeners)) {
            listener.onLoadStart();
        }
    }

    void onLoadFinished() {
        for (ThemeLoadTaskRunner.LoadStartListener listener : new ArrayList<>(listeners)) {
            listener.onLoadFinished();
        }
    }

    /**
     * Loads all theme lists in the background.
     */
    public void update(ThemeLoadTaskRunner.LoadCompleteListener listener) {
        // run always starts a load; start follows only once popularLoaded has been set.
        loadTaskRunner.run(listener);
        if (loadTaskRunner.popularLoaded) {
            loadTaskRunner.start();
        }
    }

    /**
     * Reloads the installed themes, e.g. after a DIY theme is saved.
     */
    public void refresh() {
        // Passing null keeps any localListener set earlier, for example by addRefreshListener.
        loadTaskRunner.update(null);
    }

    /**
     * Each theme is sorted into one list by its class, and a theme of none of the four classes is
     * dropped. popularThemes and recentThemes are left untouched.
     */
    public void setLocalThemes(ArrayList<Theme2> themes) {
        localThemes.clear();
        installedThemes.clear();
        downloadThemes.clear();
        customThemes.clear();
        // The cache is cleared so later lookups see the new lists rather than stale objects.
        cache.clear();
        for (Theme2 theme : themes) {
            if (theme instanceof LocalTheme) {
                localThemes.add(theme);
            } else if (theme instanceof LocalThemeInfo) {
                installedThemes.add(theme);
            } else if (theme instanceof ThemeResources) {
                downloadThemes.add(theme);
            } else if (theme instanceof PreinstalledTheme) {
                customThemes.add(theme);
            }
        }
        // defaultTheme changes only when a LocalThemeInfo is present; with loadLocal's order, that
        // is this app's own package theme.
        if (!installedThemes.isEmpty()) {
            defaultTheme = installedThemes.get(0);
        }
    }

    public ArrayList<Theme2> getLocalThemes() {
        return localThemes;
    }

    public LocalTheme createLocalTheme(int styleResId) {
        LocalTheme theme = new LocalTheme(styleResId);
        // The fields are filled before the theme is handed out.
        theme.refreshFields();
        return theme;
    }

    /**
     * Saves a DIY theme under the custom_theme dir and lists it.
     */
    public PreinstalledTheme createPreinstalledTheme(CustomTheme2 info) {
        File dir = getContext().getDir(ThemeLoadTaskRunner.CUSTOM_THEME_DIR, Context.MODE_PRIVATE);
        PreinstalledTheme theme = new PreinstalledTheme(info);
        theme.refreshFields();
        // The file name comes from themeId after refreshFields, which matches the name loadTheme
        // looks for in the custom dir.
        try (Writer writer = new FileWriter(new File(dir, theme.themeId + ".json"))) {
            new Gson().toJson(info, writer);
        } catch (IOException e) {
            // When the write fails, null is returned and nothing is listed.
            return null;
        }
        // Inserted at the front to match the newest-first order of loadCustom; it is not put in
        // the cache.
        customThemes.add(0, theme);
        return theme;
    }

    /**
     * The current theme; the applied one, or the bundled theme, when none is set yet.
     */
    public Theme2 getCurrentTheme(Context context) {
        // This resolves only once; after that the stored currentTheme is returned until
        // setCurrentTheme replaces it.
        if (currentTheme == null) {
            if (defaultTheme == null) {
                // If setLocalThemes has set no default yet, it is read from this app's own
                // package.
                defaultTheme = loadTaskRunner.loadTheme(context, context.getPackageName());
            }
            // With no stored id, the app's package name is looked up, which finds the bundled
            // package theme; a stored id that no longer resolves falls back to defaultTheme.
            Theme2 theme = findTheme2(getPreferences().getString(PREF_THEME, context.getPackageName()));
            currentTheme = theme != null ? theme : defaultTheme;
            attributeCache = currentTheme;
            appliedTheme = currentTheme;
        }
        return currentTheme;
    }

    public Theme2 resolveTheme(Context context) {
        return getCurrentTheme(context);
    }

    public void setCurrentTheme(Theme2 theme) {
        // The old theme is released only when a different object replaces it, so setting the same
        // theme again does not release it.
        if (currentTheme != null && currentTheme != theme) {
            currentTheme.onRelease();
        }
        currentTheme = theme;
        attributeCache = theme;
    }

    /**
     * Makes the theme current and keeps it as the applied one.
     */
    public void apply(Theme2 theme) {
        setCurrentTheme(theme);
        appliedTheme = theme;
        theme.onApply();
        // apply() saves in the background; getCurrentTheme in a later process reads this id.
        getPreferences().edit().putString(PREF_THEME, theme.themeId).apply();
        // Passing null keeps any recentListener registered earlier.
        loadTaskRunner.refreshRecent(null);
    }

    /**
     * Reads the current theme again, e.g. when its variant changed.
     */
    public void refreshTheme() {
        if (currentTheme == null) {
            return;
        }
        // Dropping the cache entry makes findTheme2 search the lists again and read from disk if
        // the theme is not listed, then cache the result.
        cache.remove(currentTheme.themeId);
        Theme2 theme = findTheme2(currentTheme.themeId);
        // If the id no longer resolves, the current theme stays as it is.
        if (theme != null) {
            // This is captured before setCurrentTheme replaces currentTheme; the new object
            // becomes the applied one only if the old one was.
            boolean applied = appliedTheme == currentTheme;
            setCurrentTheme(theme);
            if (applied) {
                appliedTheme = theme;
            }
        }
    }

    public boolean isApplied(String id) {
        // The stored id defaults to the app's package name, so with nothing saved, the app's own
        // package counts as applied.
        return !TextUtils.isEmpty(id)
                && id.equals(getPreferences().getString(PREF_THEME, getContext().getPackageName()));
    }

    public boolean isInstalled(String id) {
        // Through findTheme2 this may read from disk and add the theme to the cache.
        return findTheme2(id) != null;
    }

    /**
     * Whether the theme is an installed app package; a theme package kept in files is not, and the
     * try-out then resolves it and makes it current.
     */
    public boolean isThemeInstalled(String id) {
        return apps.PackageHelper.isInstalled(getContext(), id);
    }

    public boolean hasTheme(String id) {
        return isInstalled(id);
    }

    /**
     * Any theme with this id: a listed one, else one read from disk.
     */
    private Theme2 findTheme2(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        // The first match wins, in the order cache, local, installed, downloaded, custom; an id
        // found in two lists resolves to the earlier one.
        Theme2 theme = cache.get(id);
        if (theme == null) {
            theme = find(localThemes, id);
        }
        if (theme == null) {
            theme = find(installedThemes, id);
        }
        if (theme == null) {
            theme = find(downloadThemes, id);
        }
        if (theme == null) {
            theme = find(customThemes, id);
        }
        if (theme == null) {
            // A miss is not cached, so looking up an unknown id reads from disk again each time.
            theme = loadTaskRunner.loadTheme(getContext(), id);
        }
        if (theme != null) {
            cache.put(id, theme);
        }
        return theme;
    }

    private static Theme2 find(List<Theme2> themes, String id) {
        for (Theme2 theme : themes) {
            // id is non-null here because every caller rejects empty or null ids first.
            if (id.equals(theme.themeId)) {
                return theme;
            }
        }
        return null;
    }

    public LocalThemeInfo getLocalTheme(String id) {
        Theme2 theme = findTheme2(id);
        // This filters by type. An id that resolves to another class returns null, but the lookup
        // has still cached that theme.
        return theme instanceof LocalThemeInfo ? (LocalThemeInfo) theme : null;
    }

    public LocalThemeInfo findLocalTheme(String id) {
        return getLocalTheme(id);
    }

    public LocalThemeInfo findTheme(String id) {
        return getLocalTheme(id);
    }

    public Theme2 findInstalledTheme(String id) {
        return getLocalTheme(id);
    }

    public ThemeResources getRemoteTheme(String id) {
        Theme2 theme = findTheme2(id);
        return theme instanceof ThemeResources ? (ThemeResources) theme : null;
    }

    public ThemeResources findRemoteTheme(String id) {
        return getRemoteTheme(id);
    }

    public ThemeResources findResourceProvider(String id) {
        return getRemoteTheme(id);
    }

    public Theme2 findDownloadedTheme(String id) {
        return getRemoteTheme(id);
    }

    public Theme2 findPreinstalledTheme(String id) {
        Theme2 theme = findTheme2(id);
        return theme instanceof PreinstalledTheme ? theme : null;
    }

    public Theme2 findThemeByPackage(String id) {
        return findTheme2(id);
    }

    public Theme2 findDownloadingTheme(String id) {
        // This searches only popularThemes, never the cache or disk, and setLocalThemes does not
        // fill this list.
        return TextUtils.isEmpty(id) ? null : find(popularThemes, id);
    }

    public Theme2 findFallbackTheme(String id) {
        return TextUtils.isEmpty(id) ? null : find(recentThemes, id);
    }

    private Theme2 theme() {
        // It falls back to lazy resolution, so the color and drawable getters work before any
        // theme has been set.
        return currentTheme != null ? currentTheme : getCurrentTheme(getContext());
    }

    public int getColor(String name) {
        return theme().getColor(name);
    }

    public int getColor(String name, int defValue) {
        return theme().getOpacity(name, defValue);
    }

    public int getThemeColor(String name, int defValue) {
        return theme().getOpacity(name, defValue);
    }

    public int getIntOrDefault(String name, int defValue) {
        return theme().getOpacity(name, defValue);
    }

    public Drawable getThemeDrawable(String name) {
        return theme().getThemeDrawable(name);
    }
}
