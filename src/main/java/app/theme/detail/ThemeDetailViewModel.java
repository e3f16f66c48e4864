/*
 * Holds the theme detail page state and reports its analytics. Each LiveData is exposed twice, as
 * a typed *Live field and a raw *Data alias pointing to the same object, so observers of either
 * see writes through the other. reportPageShow and reportApply log "theme_detail_page" events
 * built from the current theme, packageName and source. refreshButtonState derives stateLive from
 * the loaded theme, ThemeManager and the VIP cache.
 */
package app.theme.detail;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.analytics.EventLogger;
import app.keyboard.theme.ThemeManager;
import app.vip.VipThemeCache;

import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.bralerix.model.app.Item;
import com.bralerix.plugin.manager.App;

import download.DownloadManager;

import app.util3.ActivityLaunchers;

import java.util.List;

public final class ThemeDetailViewModel extends ViewModel {
    /**
     * Starts at false, unlike the other LiveData, which start with no value.
     */
    public final MutableLiveData<Boolean> loadingLive = new MutableLiveData<>(false);
    public final MutableLiveData loadingData = loadingLive;
    public final MutableLiveData<Theme> themeLive = new MutableLiveData<>();
    public final MutableLiveData themeData = themeLive;
    /**
     * Both default to empty, so events and state checks run with "" until a caller assigns them.
     */
    public String packageName = "";
    public String source = "";
    public MutableLiveData<ThemeButtonState> stateLive = new MutableLiveData<>();
    public MutableLiveData stateData = stateLive;
    public final MutableLiveData<Integer> progressLive = new MutableLiveData<>();
    public final MutableLiveData progressData = progressLive;
    public final MutableLiveData<Boolean> unlockLive = new MutableLiveData<>();
    public final MutableLiveData unlockData = unlockLive;
    public final MutableLiveData<Boolean> freeLive = new MutableLiveData<>();
    public final MutableLiveData freeData = freeLive;
    public final MutableLiveData<Boolean> downloadLive = new MutableLiveData<>();
    public final MutableLiveData downloadData = downloadLive;
    public final MutableLiveData<Boolean> showTip = new MutableLiveData<>();
    public boolean pendingReward;
    /**
     * Key used to ask the download manager whether a task exists for this theme.
     */
    public String downloadKey;

    public ThemeDetailViewModel() {
        new MutableLiveData<>();
    }

    /**
     * With an item, name and key come from it; with null, no name is sent and key falls back to
     * packageName.
     */
    public final void reportPageShow(Item theme) {
        Context context = App.getContext();
        EventLogger.EventParams params = ActivityLaunchers.installedKeyboardExtra(context);
        String key;
        if (theme != null) {
            params.put("name", theme.name);
            key = theme.pkgName;
        } else {
            key = packageName;
        }
        params.put("key", key);
        params.put("source", source);
        EventLogger.logEvent("theme_detail_page", "show", null, params);
    }

    /**
     * Keyboard applies log the literal "keyboard" as name and key; otherwise both come from the
     * current theme, with "" when the theme or field is null.
     */
    public final void reportApply(Context context, String operate, boolean isKeyboard) {
        EventLogger.EventParams params = ActivityLaunchers.installedKeyboardExtra(context);
        if (isKeyboard) {
            params.put("name", "keyboard");
            params.put("key", "keyboard");
        } else {
            Theme theme = (Theme) themeData.getValue();
            String name = theme != null ? theme.name : null;
            if (name == null) {
                name = "";
            }
            params.put("name", name);
            String pkgName = theme != null ? theme.pkg_name : null;
            if (pkgName == null) {
                pkgName = "";
            }
            params.put("key", pkgName);
        }
        params.put("source", source);
        params.put("operate", operate);
        EventLogger.logEvent("theme_detail_page", "apply", null, params);
    }

    /**
     * Checks run in priority order: applied, then installed, then VIP. E.g. an installed but not
     * applied package gives APPLY. A VIP package that is not installed gives DOWNLOADING if a task
     * exists for downloadKey, else DOWNLOAD, and anything else gives FREE. Nothing changes while
     * no theme is loaded.
     */
    public final void refreshButtonState() {
        Theme theme = themeLive.getValue();
        if (theme == null) return;
        ThemeManager themeManager = ThemeManager.Holder.INSTANCE;
        if (themeManager.isApplied(packageName)) {
            stateLive.setValue(ThemeButtonState.APPLIED);
        } else if (themeManager.isInstalled(packageName)) {
            stateLive.setValue(ThemeButtonState.APPLY);
        } else {
            VipThemeCache cache = VipThemeCache.getInstance();
            String pkg = packageName;
            List<String> vipThemes = cache.vipThemes;
            // A null VIP list counts as not VIP, leading to FREE.
            if (vipThemes != null && vipThemes.contains(pkg)) {
                if (((DownloadManager.Holder) null).instance.getTask(downloadKey) != null) {
                    stateLive.setValue(ThemeButtonState.DOWNLOADING);
                } else {
                    stateLive.setValue(ThemeButtonState.DOWNLOAD);
                }
            } else {
                stateLive.setValue(ThemeButtonState.FREE);
            }
        }
    }
}
