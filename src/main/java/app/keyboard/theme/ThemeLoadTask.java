/*
 * doInBackground runs up to three loads, one after another, on a worker thread and bundles them.
 * onPostExecute applies each successful part on the main thread and marks popular and recent as
 * loaded so later runs skip them. It then calls the runner's combined listener if one is held, and
 * reports to onTaskFinished.
 */
package app.keyboard.theme;

import android.os.AsyncTask;

import java.util.ArrayList;

/**
 * Background task that loads the local theme list and, if not yet loaded,
 * the popular and recent lists, then hands them to {@link ThemeManager}.
 */
public final class ThemeLoadTask extends AsyncTask<Void, Void, ThemeLoadTaskRunner.CombinedResult> {

    public final ThemeLoadTaskRunner loader;

    public ThemeLoadTask(ThemeLoadTaskRunner loader) {
        this.loader = loader;
    }

    @Override
    public final ThemeLoadTaskRunner.CombinedResult doInBackground(Void... params) {
        final ThemeLoadTaskRunner.TaskResult local = ThemeLoadTaskRunner.loadLocal(loader, this);
        // A null part means that list was skipped because an earlier run had already loaded it.
        final ThemeLoadTaskRunner.TaskResult popular = !loader.popularLoaded
                ? ThemeLoadTaskRunner.loadPopular(loader, this) : null;
        final ThemeLoadTaskRunner.TaskResult recent = !loader.recentLoaded
                ? ThemeLoadTaskRunner.loadRecent(loader, this) : null;
        return new ThemeLoadTaskRunner.CombinedResult(local, popular, recent);
    }

    @Override
    public final void onPostExecute(ThemeLoadTaskRunner.CombinedResult result) {
        // For a cancelled task or a null result, no list changes and onTaskFinished is not called.
        if (isCancelled() || result == null) {
            return;
        }

        final ThemeLoadTaskRunner.TaskResult local = result.local;
        final ThemeLoadTaskRunner.TaskResult popular = result.popular;
        final ThemeLoadTaskRunner.TaskResult recent = result.recent;

        if (local != null && !local.failed) {
            local.themes.size();
            ThemeManager.Holder.INSTANCE.setLocalThemes(local.themes);
        }

        // A failed part leaves its ThemeManager list and its loaded flag as they were, so the next
        // run loads it again.
        if (popular != null && !popular.failed) {
            final ThemeManager theme = ThemeManager.Holder.INSTANCE;
            final ArrayList<Theme2> list = popular.themes;
            theme.popularThemes.clear();
            theme.popularThemes.addAll(list);
            loader.popularLoaded = true;
        }

        if (recent != null && !recent.failed) {
            final ThemeManager theme = ThemeManager.Holder.INSTANCE;
            final ArrayList<Theme2> list = recent.themes;
            theme.recentThemes.clear();
            theme.recentThemes.addAll(list);
            loader.recentLoaded = true;
        }

        // onTaskFinished receives the listener that was notified, or null when combinedListener
        // holds none.
        ThemeLoadTaskRunner.LoadCompleteListener listener = null;
        if (loader.combinedListener != null && loader.combinedListener.get() != null) {
            listener = loader.combinedListener.get();
            listener.onLoadComplete();
        }
        loader.onTaskFinished(listener);
    }
}
