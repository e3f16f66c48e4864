/*
 * The runner starts the theme AsyncTasks for ThemeManager and keeps each handle in its own field;
 * run and update tell the manager's start listeners before executing. The static loaders build
 * theme lists from disk. loadDownloaded walks the child dirs of files/pack_theme and loadCustom
 * walks the JSON files of the custom dir, each newest first. loadTheme resolves a single id
 * through the same sources. Completion listeners are held only through weak references, so the
 * runner never keeps a listener alive.
 */
package app.keyboard.theme;

import android.content.Context;
import android.os.AsyncTask;

import com.bralerix.model.CustomTheme2;
import com.google.gson.Gson;
import com.ikeyboard.theme.pink.roses.R;

import app.theme.config.LocalThemeInfo;
import app.theme.remote.ThemeResources;
import bf.PreinstalledTheme;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Starts the theme list tasks and reads the installed themes: the bundled themes, the theme
 * packages unpacked under files/pack_theme/&lt;package&gt; and the DIY themes saved as JSON under
 * the custom_theme dir.
 */
public final class ThemeLoadTaskRunner {

    /**
     * Each child dir is named by its package name, and that name is the id handed to
     * loadPackTheme.
     */
    public static final String PACK_THEME_DIR = "pack_theme";
    /**
     * Passed to Context.getDir, so the actual dir is app_custom_theme under the app's data dir;
     * each DIY theme is stored there as its themeId plus ".json".
     */
    public static final String CUSTOM_THEME_DIR = "custom_theme";

    public interface LoadCompleteListener {
        void onLoadComplete();
    }

    public interface LoadStartListener {
        void onLoadStart();

        void onLoadFinished();
    }

    /**
     * failed is true when a loader threw a RuntimeException or the task was cancelled; themes then
     * holds whatever was collected, which may be empty.
     */
    public static final class TaskResult {
        public final boolean failed;
        public final ArrayList<Theme2> themes;

        public TaskResult(boolean failed, ArrayList<Theme2> themes) {
            this.failed = failed;
            this.themes = themes;
        }
    }

    /**
     * Any of the three results may be a failed one, so each needs checking on its own.
     */
    public static final class CombinedResult {
        public final TaskResult local;
        public final TaskResult popular;
        public final TaskResult recent;

        public CombinedResult(TaskResult local, TaskResult popular, TaskResult recent) {
            this.local = local;
            this.popular = popular;
            this.recent = recent;
        }
    }

    public final ThemeManager manager;
    /**
     * Each call replaces the stored handle; nothing here cancels the task that was there before.
     */
    public AsyncTask loadTask;
    public AsyncTask startTask;
    public AsyncTask updateTask;
    public AsyncTask recentTask;
    /**
     * ThemeManager.update reads popularLoaded to decide whether start runs after run.
     */
    public boolean popularLoaded;
    public boolean recentLoaded;
    /**
     * A null listener argument leaves the earlier reference in place, so a call with null still
     * reports to a listener registered before.
     */
    public WeakReference<LoadCompleteListener> combinedListener;
    public WeakReference<LoadCompleteListener> localListener;
    public WeakReference<LoadCompleteListener> recentListener;

    public ThemeLoadTaskRunner(ThemeManager manager) {
        this.manager = manager;
    }

    /**
     * Loads the local list, and the popular and recent lists that are not loaded yet.
     */
    public void run(LoadCompleteListener listener) {
        if (listener != null) {
            combinedListener = new WeakReference<>(listener);
        }
        // Start listeners hear onLoadStart before the task executes, so they can show a loading
        // state first.
        manager.onLoadStart();
        loadTask = new ThemeLoadTask(this).execute();
    }

    public void update(LoadCompleteListener listener) {
        if (listener != null) {
            localListener = new WeakReference<>(listener);
        }
        manager.onLoadStart();
        updateTask = new ThemeReloadTask(this).execute();
    }

    /**
     * Unlike run and update, this does not notify start listeners.
     */
    void start() {
        startTask = new ThemeCacheTask(this).execute();
    }

    /**
     * ThemeManager.apply calls this with null after applying a theme; start listeners are not
     * notified.
     */
    void refreshRecent(LoadCompleteListener listener) {
        if (listener != null) {
            recentListener = new WeakReference<>(listener);
        }
        recentTask = new ThemeRecentTask(this).execute();
    }

    public void onTaskFinished(LoadCompleteListener listener) {
        manager.onLoadFinished();
    }

    /**
     * The list is built in a fixed order: the bundled WIND style theme, this app's own package
     * theme, theme packages newest first, then DIY themes newest first. A RuntimeException partway
     * returns the part collected so far, flagged failed.
     */
    public static TaskResult loadLocal(ThemeLoadTaskRunner runner, AsyncTask task) {
        Context context = runner.manager.getContext();
        ArrayList<Theme2> themes = new ArrayList<>();
        try {
            themes.add(runner.manager.createLocalTheme(R.style.KeyboardTheme_WIND));
            themes.add(runner.loadTheme(context, context.getPackageName()));
            themes.addAll(loadDownloaded(runner, context));
            themes.addAll(loadCustom(runner, context));
        } catch (RuntimeException e) {
            return new TaskResult(true, themes);
        }
        // A cancelled task still returns its full list, flagged failed.
        return new TaskResult(task.isCancelled(), themes);
    }

    /**
     * Popular themes are the downloaded theme packages, newest first.
     */
    public static TaskResult loadPopular(ThemeLoadTaskRunner runner, AsyncTask task) {
        try {
            ArrayList<Theme2> themes = loadDownloaded(runner, runner.manager.getContext());
            return new TaskResult(task.isCancelled(), themes);
        } catch (RuntimeException e) {
            // Unlike loadLocal, a failure here drops any partial list.
            return new TaskResult(true, new ArrayList<>());
        }
    }

    /**
     * Recent themes are the downloaded and DIY themes, newest first.
     */
    public static TaskResult loadRecent(ThemeLoadTaskRunner runner, AsyncTask task) {
        try {
            Context context = runner.manager.getContext();
            ArrayList<Theme2> themes = loadDownloaded(runner, context);
            // Each group is sorted on its own, so the combined list is newest first within
            // downloads and within DIY themes, but not across the two groups.
            themes.addAll(loadCustom(runner, context));
            return new TaskResult(task.isCancelled(), themes);
        } catch (RuntimeException e) {
            return new TaskResult(true, new ArrayList<>());
        }
    }

    /**
     * Children for which loadPackTheme returns null are skipped, so only dirs with valid resources
     * become themes.
     */
    static ArrayList<Theme2> loadDownloaded(ThemeLoadTaskRunner runner, Context context) {
        ArrayList<Theme2> themes = new ArrayList<>();
        for (File dir : newestFirst(new File(context.getFilesDir(), PACK_THEME_DIR))) {
            Theme2 theme = runner.loadPackTheme(context, dir.getName());
            if (theme != null) {
                themes.add(theme);
            }
        }
        return themes;
    }

    static ArrayList<Theme2> loadCustom(ThemeLoadTaskRunner runner, Context context) {
        ArrayList<Theme2> themes = new ArrayList<>();
        // Only names ending in .json are read; a file that fails to parse or parses to null is
        // skipped.
        for (File file : newestFirst(context.getDir(CUSTOM_THEME_DIR, Context.MODE_PRIVATE))) {
            if (file.getName().endsWith(".json")) {
                Theme2 theme = runner.loadCustomTheme(file);
                if (theme != null) {
                    themes.add(theme);
                }
            }
        }
        return themes;
    }

    private static ArrayList<File> newestFirst(File dir) {
        ArrayList<File> files = new ArrayList<>();
        // listFiles returns null for a missing or unreadable dir, which then yields an empty list.
        File[] list = dir.listFiles();
        if (list != null) {
            Collections.addAll(files, list);
        }
        // Sorts by lastModified descending: a file stamped 200 comes before one stamped 100.
        // Long.compare avoids the overflow that subtracting longs could cause.
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return files;
    }

    /**
     * Reads one theme by its id: this app's package, a theme package, a DIY theme or a bundled
     * theme; null when there is none.
     */
    Theme2 loadTheme(Context context, String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        // This app's own package is always read as LocalThemeInfo and never looked up under
        // pack_theme.
        if (id.equals(context.getPackageName())) {
            LocalThemeInfo theme = new LocalThemeInfo(context, id);
            theme.refreshFields();
            return theme;
        }
        // Theme packages take precedence: if the same id exists both as a pack dir and as a DIY
        // JSON file, the pack is returned.
        Theme2 theme = loadPackTheme(context, id);
        if (theme == null) {
            File file = new File(context.getDir(CUSTOM_THEME_DIR, Context.MODE_PRIVATE), id + ".json");
            theme = file.exists() ? loadCustomTheme(file) : null;
        }
        if (theme == null) {
            // A fresh bundled theme is built on every call only to compare its themeId, so only
            // the WIND theme's id matches here.
            Theme2 local = manager.createLocalTheme(R.style.KeyboardTheme_WIND);
            theme = id.equals(local.themeId) ? local : null;
        }
        return theme;
    }

    Theme2 loadPackTheme(Context context, String packageName) {
        // The dir need not exist; hasValidResources decides whether the result is returned.
        File dir = new File(new File(context.getFilesDir(), PACK_THEME_DIR), packageName);
        ThemeResources theme = new ThemeResources(packageName, dir.getAbsolutePath(), packageName);
        if (!theme.hasValidResources()) {
            return null;
        }
        // refreshFields runs only for themes that passed the resource check.
        theme.refreshFields();
        return theme;
    }

    Theme2 loadCustomTheme(File file) {
        // try-with-resources closes the reader on every path; any exception, such as a missing
        // file or malformed JSON, becomes null.
        try (Reader reader = new FileReader(file)) {
            CustomTheme2 info = new Gson().fromJson(reader, CustomTheme2.class);
            // Gson returns null when the reader is already at end of input, so an empty file gives
            // no theme.
            if (info == null) {
                return null;
            }
            PreinstalledTheme theme = new PreinstalledTheme(info);
            theme.refreshFields();
            return theme;
        } catch (Exception e) {
            return null;
        }
    }
}
