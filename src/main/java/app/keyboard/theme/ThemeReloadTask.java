/*
 * Reloads only the local theme list through ThemeLoadTaskRunner.loadLocal and gives a successful
 * result to ThemeManager.setLocalThemes on the main thread. The runner's localListener, if one is
 * held, is notified and then passed to onTaskFinished; a cancelled task returns before either.
 */
package app.keyboard.theme;

import android.os.AsyncTask;

public final class ThemeReloadTask extends AsyncTask<Void, Void, ThemeLoadTaskRunner.TaskResult> {

    public final ThemeLoadTaskRunner loader;

    public ThemeReloadTask(ThemeLoadTaskRunner loader) {
        this.loader = loader;
    }

    @Override
    public final ThemeLoadTaskRunner.TaskResult doInBackground(Void... params) {
        return ThemeLoadTaskRunner.loadLocal(this.loader, this);
    }

    @Override
    public final void onPostExecute(ThemeLoadTaskRunner.TaskResult result) {
        if (isCancelled()) {
            return;
        }
        if (result != null && !result.failed) {
            result.themes.size();
            ThemeManager.Holder.INSTANCE.setLocalThemes(result.themes);
        }

        ThemeLoadTaskRunner.LoadCompleteListener listener = null;
        if (loader.localListener != null && loader.localListener.get() != null) {
            listener = loader.localListener.get();
            listener.onLoadComplete();
        }
        loader.onTaskFinished(listener);
    }
}
