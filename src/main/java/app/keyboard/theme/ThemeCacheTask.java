/*
 * Reloads the popular theme list on a worker thread through ThemeLoadTaskRunner.loadPopular. On
 * the main thread it then replaces ThemeManager's popularThemes when the load succeeded. Unless
 * the task was cancelled, the runner is told it finished through onTaskFinished.
 */
package app.keyboard.theme;

import android.os.AsyncTask;

import java.util.ArrayList;

public final class ThemeCacheTask extends AsyncTask<Void, Void, ThemeLoadTaskRunner.TaskResult> {

    public final ThemeLoadTaskRunner.LoadCompleteListener listener;
    public final ThemeLoadTaskRunner loader;

    public ThemeCacheTask(ThemeLoadTaskRunner loader) {
        this.loader = loader;
        this.listener = null;
    }

    @Override
    public final ThemeLoadTaskRunner.TaskResult doInBackground(Void... params) {
        return ThemeLoadTaskRunner.loadPopular(this.loader, this);
    }

    @Override
    public final void onPostExecute(ThemeLoadTaskRunner.TaskResult result) {
        if (isCancelled()) {
            return;
        }
        if (result != null && !result.failed) {
            ThemeManager theme = ThemeManager.Holder.INSTANCE;
            ArrayList<Theme2> list = result.themes;
            // clear and then addAll keep the same list object, so code already holding
            // popularThemes sees the new contents.
            theme.popularThemes.clear();
            theme.popularThemes.addAll(list);
        }

        if (this.listener != null) {
            this.listener.onLoadComplete();
        }
        loader.onTaskFinished(this.listener);
    }
}
