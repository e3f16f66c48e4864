/*
 * Holds the state of a theme detail screen and the LiveData its views observe. The constructor
 * resolves the theme key and package from the launching Intent, logs a show event and asks the
 * theme service for the full Theme. ThemeRequestCallback then stores that Theme with its zip URL
 * and package, fills the preview and author LiveData and calls updateState. updateState turns
 * applied, installed, cache and VIP status into a ThemeButtonState and a ready flag, and
 * onActionClick reads that flag to choose between requesting an apply and starting a download.
 * Every LiveData field with a Mutable twin is assigned that same object in the constructor, so
 * writes through either name reach the same observers.
 */
package theme.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.kika.kikaguide.moduleBussiness.theme.model.Designer;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.bralerix.model.app.Item;
import com.bralerix.plugin.manager.App;
import com.bralerix.request.ServerConfig;
import com.bralerix.service.PackThemeDownloadService;

import kotlin.text.StringsKt;

import java.util.List;
import java.util.Objects;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import app.theme.detail.ThemeButtonState;

import app.keyboard.theme.ThemeManager;

import app.vip.VipThemeCache;

import app.analytics.EventLogger;

import analytics.Analytics;

import appcontext.AppContextHolder;

import app.util3.ActivityLaunchers;

import network.HttpClientProvider;

import net.melsatia.ApiResponseHandler;

import download.DownloadManager;

import retrofit2.converter.gson.GsonConverterFactory;

import service.ThemeService;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeDetailViewModel extends ViewModel {
    public final MutableLiveData<String> authorIcon;
    public final MutableLiveData<String> authorIconMutable = new MutableLiveData<>();
    public final MutableLiveData<String> authorName;
    public final MutableLiveData<String> authorNameMutable = new MutableLiveData<>();
    public final MutableLiveData<Boolean> completed;
    public final MutableLiveData<Boolean> completedMutable = new MutableLiveData<>();
    public final MutableLiveData<Boolean> dialog;
    public final MutableLiveData<Boolean> dialogMutable;
    public final MutableLiveData<Designer> designer;
    public final MutableLiveData<Designer> designerMutable = new MutableLiveData<>();
    public final MutableLiveData<Boolean> failed;
    public final MutableLiveData<Boolean> failedMutable = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<Boolean> unlock;
    public final MutableLiveData<Boolean> unlockMutable = new MutableLiveData<>();

    public final MutableLiveData<Boolean> applyRequest;
    public final MutableLiveData<Boolean> applyRequestMutable = new MutableLiveData<>();
    public final MutableLiveData<Boolean> ready;
    public final MutableLiveData<Boolean> readyMutable = new MutableLiveData<>();

    public final MutableLiveData<Integer> progress;
    public final MutableLiveData<Integer> progressMutable = new MutableLiveData<>();

    public final MutableLiveData<Object> dismissTrigger = new MutableLiveData<>();
    public final MutableLiveData<Object> loadTrigger = new MutableLiveData<>();

    public final MutableLiveData<ThemeButtonState> state;
    public final MutableLiveData<ThemeButtonState> stateMutable = new MutableLiveData<>();

    /**
     * Read once from the key_designer extra; null when the launcher passed none.
     */
    public final Designer initialDesigner;

    public final MutableLiveData<String> preview;
    public final MutableLiveData<String> previewMutable = new MutableLiveData<>();

    public final MutableLiveData<Long> noadSize;
    public final MutableLiveData<Long> noadSizeMutable = new MutableLiveData<>();

    /**
     * Seeded from the Intent, then replaced by the fetched Theme's pkg_name on success; download
     * and updateState both key on it.
     */
    public String pkgName;
    public Theme theme;
    public String source;
    /**
     * From the key_for_vip extra; when true the callback forces the fetched theme's vip flag on.
     */
    public boolean vipOnly;
    /**
     * Set only by ThemeRequestCallback, so it stays null and download stays inert until the theme
     * request succeeds.
     */
    public String zipUrl;

    /**
     * Throws on a null intent; a blank key stops after setting failed, otherwise the theme request
     * is started.
     */
    public ThemeDetailViewModel(Intent intent) {
        this.preview = this.previewMutable;
        this.authorIcon = this.authorIconMutable;
        this.authorName = this.authorNameMutable;
        this.failed = this.failedMutable;
        this.state = this.stateMutable;
        this.ready = this.readyMutable;
        this.applyRequest = this.applyRequestMutable;
        this.progress = this.progressMutable;
        this.completed = this.completedMutable;
        this.designer = this.designerMutable;
        this.unlock = this.unlockMutable;
        this.dialogMutable = new MutableLiveData<>();
        this.dialog = this.dialogMutable;
        String themeKey;
        String packageName;
        Intrinsics.checkNotNullParameter(intent, "intent");
        this.noadSize = this.noadSizeMutable;
        Boolean valueOf = Boolean.TRUE;
        // The ready flag starts true, so the action button applies until updateState sets it from
        // the theme's state.
        this.readyMutable.setValue(valueOf);
        Item item = (Item) intent.getParcelableExtra("key_item");
        this.theme = (Theme) intent.getSerializableExtra("key_theme");
        this.source = intent.getStringExtra("key_source");
        // The key comes from the Theme extra first, then the Item extra, then the plain "key"
        // string; with no Theme but an Item whose key is k, k is used even if a "key" extra is
        // also present.
        Theme theme = this.theme;
        if (theme != null) {
            themeKey = theme.key;
        } else {
            if (item != null) {
                themeKey = item.key;
            } else {
                themeKey = intent.getStringExtra("key");
            }
        }
        // The package follows the same precedence, ending with the package_name extra.
        Theme theme2 = this.theme;
        if (theme2 != null) {
            packageName = theme2.pkg_name;
        } else {
            if (item != null) {
                packageName = item.pkgName;
            } else {
                packageName = intent.getStringExtra("package_name");
            }
        }
        this.pkgName = packageName;
        this.vipOnly = intent.getBooleanExtra("key_for_vip", false);
        this.initialDesigner = (Designer) intent.getParcelableExtra("key_designer");
        // A null or blank key sets failed and returns before the show event is logged or any
        // request is made.
        if (themeKey == null || StringsKt.isBlank(themeKey)) {
            this.failedMutable.setValue(valueOf);
            return;
        }
        Context context = App.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext()");
        EventLogger.EventParams params = ActivityLaunchers.installedKeyboardExtra(context);
        // With an Item the event carries its name and uses its pkgName as key; otherwise only the
        // resolved package is sent, with null sent as an empty string.
        if (item != null) {
            params.put("name", item.name);
            params.put("key", item.pkgName);
        } else {
            String str = this.pkgName;
            if (str == null) {
                str = "";
            }
            params.put("key", str);
        }
        Analytics.reportEvent(AppContextHolder.getInstance().getContext(), "theme_detail_page", "show", params);
        ThemeRequestCallback apiCallback = new ThemeRequestCallback(this);
        ApiResponseHandler handler = ApiResponseHandler.ApiHolder.INSTANCE;
        App.getContext();
        // Builds the theme service once, on first request
        if (!handler.enabled) {
            synchronized (handler) {
                // Checked again under the lock so two ViewModels created at once build the service
                // only once; enabled is set only after service is assigned.
                if (!handler.enabled) {
                    OkHttpClient client = HttpClientProvider.getClient();
                    Retrofit.Builder builder = new Retrofit.Builder();
                    builder.callFactory(client);
                    Gson gson = ApiResponseHandler.GSON;
                    Objects.requireNonNull(gson, "gson == null");
                    builder.addConverterFactory(GsonConverterFactory.create(gson));
                    // Every theme call resolves against the configured base URL with v2/ appended.
                    builder.baseUrl(ServerConfig.getBaseUrl() + "v2/");
                    // Answers reach the LiveData on the main thread, as Retrofit does on Android.
                    builder.callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command));
                    handler.service = builder.build().create(ThemeService.class);
                    handler.enabled = true;
                }
            }
        }
        // The request is asynchronous, so until it answers zipUrl is null and theme may still be
        // the copy from the Intent.
        handler.service.getTheme(themeKey).enqueue(apiCallback);
    }

    /**
     * Starts the zip download only when both zipUrl and pkgName are non-blank; otherwise it
     * returns without starting anything or logging an event.
     */
    public final void download() {
        String url = this.zipUrl;
        if (url == null || StringsKt.isBlank(url)) {
            return;
        }
        String packageName = this.pkgName;
        if (packageName == null || StringsKt.isBlank(packageName)) {
            return;
        }
        // The package is recorded in VipThemeCache before the download starts; updateState checks
        // that cache's vipThemes list when choosing between DOWNLOAD and DOWNLOADING.
        VipThemeCache.getInstance().addTheme(this.pkgName);
        Context context = AppContextHolder.getInstance().getContext();
        Theme theme = this.theme;
        String themePackage = null;
        // A missing theme name is passed to the download service as an empty string.
        String themeName = theme != null ? theme.name : null;
        if (themeName == null) {
            themeName = "";
        }
        String downloadUrl = this.zipUrl;
        Intrinsics.checkNotNull(downloadUrl);
        String downloadPackage = this.pkgName;
        Intrinsics.checkNotNull(downloadPackage);
        PackThemeDownloadService.startDownload(context, themeName, downloadUrl, downloadPackage);
        Context appContext = App.getContext();
        Intrinsics.checkNotNullExpressionValue(appContext, "getContext()");
        // The download event names the theme by name and pkg_name, each sent as empty when absent.
        EventLogger.EventParams params = ActivityLaunchers.installedKeyboardExtra(appContext);
        Theme theme2 = this.theme;
        String eventName = theme2 != null ? theme2.name : null;
        if (eventName == null) {
            eventName = "";
        }
        params.put("name", eventName);
        Theme theme3 = this.theme;
        if (theme3 != null) {
            themePackage = theme3.pkg_name;
        }
        if (themePackage == null) {
            themePackage = "";
        }
        params.put("key", themePackage);
        Analytics.reportEvent(AppContextHolder.getInstance().getContext(), "theme_detail_page", "download", params);
    }

    /**
     * Picks apply or download from the ready flag, then raises dialog in both branches, including
     * a download that returned early for lack of a URL.
     */
    public final void onActionClick() {
        if (Intrinsics.areEqual(this.readyMutable.getValue(), Boolean.TRUE)) {
            // Setting true then false delivers true to observers that are active now, while an
            // observer that attaches later sees false and does not apply again.
            this.applyRequestMutable.setValue(Boolean.TRUE);
            this.applyRequestMutable.setValue(Boolean.FALSE);
        } else {
            download();
        }
        this.dialogMutable.setValue(Boolean.TRUE);
    }

    /**
     * Does nothing while theme is null, leaving state unset and ready at whatever value it last
     * held.
     */
    public final void updateState() {
        if (this.theme == null) {
            return;
        }
        // States are tried in order: applied, installed, package in the VIP cache, VIP theme, then
        // free; the first match wins.
        ThemeManager themeManager = ThemeManager.Holder.INSTANCE;
        if (themeManager.isApplied(this.pkgName)) {
            this.stateMutable.setValue(ThemeButtonState.APPLIED);
        } else if (themeManager.isInstalled(this.pkgName)) {
            this.stateMutable.setValue(ThemeButtonState.APPLY);
        } else {
            List<String> packageNames = VipThemeCache.getInstance().vipThemes;
            // A cached package shows DOWNLOADING while a download task for zipUrl exists, and
            // DOWNLOAD otherwise.
            if (packageNames != null && packageNames.contains(this.pkgName)) {
                if (((DownloadManager.Holder) null).taskQueue.findTask(this.zipUrl) != null) {
                    this.stateMutable.setValue(ThemeButtonState.DOWNLOADING);
                } else {
                    this.stateMutable.setValue(ThemeButtonState.DOWNLOAD);
                }
            } else {
                Theme theme = this.theme;
                Intrinsics.checkNotNull(theme);
                // A theme that is neither installed nor cached needs a reward unlock if it is VIP,
                // and is FREE otherwise.
                if (theme.isVIP()) {
                    this.stateMutable.setValue(ThemeButtonState.REWARD_UNLOCK);
                } else {
                    this.stateMutable.setValue(ThemeButtonState.FREE);
                }
            }
        }
        // A free or unlocked theme downloads on the action click; in any other state the click
        // applies, which opens only an installed theme.
        ThemeButtonState state = this.stateMutable.getValue();
        // Example: a theme that is not applied, not installed, not cached and not VIP gives FREE,
        // so ready becomes false; once installed, the same call gives APPLY and ready true.
        // REWARD_UNLOCK and DOWNLOADING also leave ready true.
        this.readyMutable.setValue(state != ThemeButtonState.FREE && state != ThemeButtonState.DOWNLOAD);
    }
}
