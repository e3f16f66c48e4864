/*
 * Loads the recent theme list on a worker thread through ThemeLoadTaskRunner.loadRecent. On the
 * main thread it copies a successful result into ThemeManager's recentThemes in place. It then
 * notifies the runner's recentListener if one is held and passes it, or null, to onTaskFinished; a
 * cancelled task does neither.
 */
package app.keyboard.theme;

import android.os.AsyncTask;

import java.util.ArrayList;

public final class ThemeRecentTask extends AsyncTask<Void, Void, ThemeLoadTaskRunner.TaskResult> {

    public final ThemeLoadTaskRunner loader;

    public ThemeRecentTask(ThemeLoadTaskRunner loader) {
        this.loader = loader;
    }

    @Override
    public final ThemeLoadTaskRunner.TaskResult doInBackground(Void... params) {
        return ThemeLoadTaskRunner.loadRecent(this.loader, this);
    }

    @Override
    public final void onPostExecute(ThemeLoadTaskRunner.TaskResult result) {
        if (isCancelled()) {
            return;
        }
        // A null or failed result keeps the previous recent list.
        if (result != null && !result.failed) {
            final ThemeManager theme = ThemeManager.Holder.INSTANCE;
            final ArrayList<Theme2> list = result.themes;
            theme.recentThemes.clear();
            theme.recentThemes.addAll(list);
        }

        ThemeLoadTaskRunner.LoadCompleteListener listener = null;
        if (this.loader.recentListener != null && this.loader.recentListener.get() != null) {
            listener = this.loader.recentListener.get();
            listener.onLoadComplete();
        }
        this.loader.onTaskFinished(listener);
    }
}
