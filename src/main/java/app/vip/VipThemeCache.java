/*
 * Keeps a process-wide list of bought VIP theme ids, persisted as a JSON string list under the
 * preference key "themeVipBought". loadThemes reads that key on the thread pool and, in
 * onPostExecute on the UI thread, stores the list and sets loaded. addTheme and removeTheme do
 * nothing until loaded is true. Each change then cancels the pending save and starts a new one
 * with a copied snapshot, so the newest list is written last.
 */
package app.vip;

import android.os.AsyncTask;

import androidx.annotation.UiThread;

import com.bluelinelabs.logansquare.LoganSquare;

import util.Prefs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class VipThemeCache {

  /**
   * Created lazily by getInstance.
   */
  public static VipThemeCache instance;

  /**
   * Set only by the load callback; it gates addTheme and removeTheme.
   */
  public boolean loaded;
  public List<String> vipThemes;
  /**
   * The latest save; it is cancelled when a newer change arrives.
   */
  public SaveThemesTask saveTask;

  public static VipThemeCache getInstance() {
    if (instance == null) {
      synchronized (VipThemeCache.class) {
        // The second check inside the lock ensures that concurrent first calls create only one
        // instance.
        if (instance == null) { // Double check
          instance = new VipThemeCache();
        }
      }
    }

    return instance;
  }

  @UiThread
  public final void loadThemes() {
    if (loaded) {
      return;
    }
    // vipThemes stays null until the load finishes, so each call made before then starts another
    // load task.
    if (vipThemes == null) {
      new LoadThemesTask(result -> {
        vipThemes = result;
        loaded = true;
      }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
  }

  public final void addTheme(String value) {
    if (!loaded) {
      return;
    }
    // A plain list add, so adding the same id twice stores it twice.
    vipThemes.add(value);
    if (saveTask != null) {
      // cancel(true) may interrupt a save that is already running; the new snapshot is written
      // afterwards.
      saveTask.cancel(true);
      saveTask = null;
    }
    saveTask = new SaveThemesTask();
    // The copy keeps the background serializer from seeing later UI-thread edits.
    saveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new ArrayList<>(vipThemes));
  }

  public final void removeTheme(String value) {
    if (!loaded) {
      return;
    }
    // A value that is not present returns without starting a save.
    if (! vipThemes.remove(value)) {
      return;
    }
    if (saveTask != null) {
      saveTask.cancel(true);
      saveTask = null;
    }
    saveTask = new SaveThemesTask();
    saveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new ArrayList<>(vipThemes));
  }

  public interface Callback<T> {
    void onResult(T result);
  }

  public static final class LoadThemesTask extends AsyncTask<Void, Void, List<String>> {

    public Callback<List<String>> callback;

    public LoadThemesTask(Callback<List<String>> callback) {
      this.callback = callback;
    }

    @Override
    public List<String> doInBackground(Void... voids) {
      // noinspection CollectionWithoutInitialCapacity
      List<String> result = new ArrayList<>();
      // An IOException from parsing is printed and an empty list is returned; a null or empty
      // parse result also yields the new empty list.
      String json = Prefs.getString("themeVipBought", "");
      try {
        List<String> temp = LoganSquare.parseList(json, String.class);
        if (temp != null && temp.size() > 0) {
          result = temp;
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
      return result;
    }

    @Override
    public void onPostExecute(List<String> strings) {
      super.onPostExecute(strings);
      if (callback != null) {
        // Runs on the UI thread and hands the result to the cache's lambda.
        callback.onResult(strings);
      }
    }
  }

  public static final class SaveThemesTask extends AsyncTask<List<String>, Void, Void> {

    @Override
    public Void doInBackground(List<String>... lists) {
      // A null snapshot is saved as an empty list.
      List<String> list = lists[0] == null ? new ArrayList<>() : lists[0];
      try {
        String json = LoganSquare.serialize(list);
        // The write takes the class lock, the same lock getInstance uses.
        synchronized (VipThemeCache.class) {
          Prefs.putString("themeVipBought", json);
        }
      } catch (IOException e) {
        e.printStackTrace();
      }

      return null;
    }

    @Override
    public void onPostExecute(Void result) {
      super.onPostExecute(result);
    }
  }
}
