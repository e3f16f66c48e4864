/*
 * Shows one theme's details over a semi-transparent window background and lets the user download
 * the theme pack or try it on the keyboard. loadIntentData resolves the theme key and package from
 * the launch Intent into ThemeDetailViewModel and starts loading. initViews binds that view
 * model's live data to the views and routes both buttons to onActionClicked. downloadReceiver
 * feeds download progress and status broadcasts back into the same view model; it is registered in
 * initViews and unregistered in onDestroy. Preview mode, when detailsType is 1, replaces the theme
 * with a keyboard preview that leads to setup or the tryout keyboard.
 */
package com.bralerix.ui.themes.detail;

import event.ClipboardEvent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import base.BindingActivity;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.ikeyboard.theme.pink.roses.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Designer;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.bralerix.model.app.Item;
import com.bralerix.plugin.manager.App;
import com.bralerix.service.PackThemeDownloadService;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import handlers.ActivityStateObserver;

import ads.AdConfigRegistry;
import ads.AdSource;

import app.analytics.EventLogger;

import appcontext.AppContextHolder;

import clicks.FunctionClickListener;

import kotlin.Unit;

import databinding.ThemeDetailBinding;

import functions.Listener;

import keyboard.KeyboardStateHelper;

import java.util.Objects;

import app.util3.ActivityLaunchers;

import app.observers.ChangeObserver;
import app.observer.UiChangeObserver;

import org.greenrobot.eventbus.EventBus;

import records.DownloadRecorder;

import runtime.LambdaBase;
import kotlin.jvm.internal.Reflection;

import app.keyboard.stats.KeyboardStats;

import kotlin.text.StringsKt;

import app.theme.detail.DownloadViewModel;
import themedetail.LoadThemeBlock;
import app.theme.detail.ThemeButtonState;
import app.theme.detail.ThemeDetailFragmentResultHandler;
import app.theme.detail.ThemeDetailResultHandler;
import app.theme.detail.ThemeDetailViewModel;

import app.keyboard.theme.ThemeLoadTaskRunner;
import app.keyboard.theme.ThemeManager;

import app.observer.UiStateObserver;
import app.observer.ViewUpdateObserver;

public final class ThemeDetailActivity extends BindingActivity {
    /**
     * Holds the Intent builders; the static createIntent below delegates to it.
     */
    public static final Companion Companion = new Companion();
    /**
     * Read from the theme_details_type extra in loadIntentData and left at 0 when that extra or
     * the Intent is absent; isPreviewMode treats only 1 as preview mode.
     */
    public int detailsType;
    /**
     * ViewModelLazy does no work until its first getValue and then caches the instance, so each
     * getViewModel call returns the same ThemeDetailViewModel, created by the default factory in
     * this activity's ViewModelStore.
     */
    public final ViewModelLazy viewModel;
    /**
     * Built the same way as viewModel, but for DownloadViewModel, using the Download-prefixed
     * producer classes.
     */
    public final ViewModelLazy downloadViewModel;
    /**
     * Launches keyboard setup from onActionClicked; the result is delivered to
     * ThemeDetailResultHandler.
     */
    public final ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Handles download progress and status broadcasts, but only for the theme whose url extra
     * matches the view model's downloadKey.
     */
    public final BroadcastReceiver downloadReceiver;

    /**
     * Shared click handler for both tvAction and tvDownload. Outside preview mode it branches on
     * the ordinal of the current stateData value. A null state does nothing, and ordinals other
     * than 0, 1, 2 and 5 fall through with no effect.
     */
    public static final void onActionClicked(ThemeDetailActivity activity) {
        // In preview mode a keyboard that still needs setup goes to setup through resultLauncher
        // so the result comes back here; otherwise the tryout keyboard opens directly.
        if (activity.isPreviewMode()) {
            if (KeyboardStateHelper.needsSetup(activity)) {
                Bundle bundle = KeyboardStats.createDefaultBundle();
                Intent intent = new Intent(activity, SetupKeyboardActivity.class);
                intent.putExtra("extra_bundle", bundle);
                ActivityLaunchers.tryLaunch(activity.resultLauncher, intent);
            } else {
                activity.openTryoutKeyboard();
            }
        } else {
            ThemeButtonState value = (ThemeButtonState) activity.getViewModel().stateData.getValue();
            if (value != null) {
                int ordinal = value.ordinal();
                // States 0 and 1 open the tryout keyboard, states 2 and 5 start the download
                if (ordinal == 0 || ordinal == 1) {
                    activity.openTryoutForSource("dialog");
                } else if (ordinal == 2 || ordinal == 5) {
                    if (activity.isPreviewMode()) {
                        activity.openTryoutKeyboard();
                        return;
                    }
                    // A download starts only when downloadKey is non-null and not blank and
                    // packageName is not blank. Otherwise the click is ignored: no live data
                    // changes, nothing is recorded and nothing is logged.
                    ThemeDetailViewModel viewModel = activity.getViewModel();
                    String downloadUrl = viewModel.downloadKey;
                    if (downloadUrl != null && !StringsKt.isBlank(downloadUrl)
                            && !StringsKt.isBlank(viewModel.packageName)) {
                        // downloadLive is set to true before the service is started, and the
                        // package is added to DownloadRecorder.
                        viewModel.downloadLive.setValue(Boolean.TRUE);
                        DownloadRecorder.getInstance().add(viewModel.packageName);
                        // The download is started on the application context from
                        // AppContextHolder, not on this activity.
                        Context context = AppContextHolder.getInstance().getContext();
                        Theme theme = (Theme) viewModel.themeData.getValue();
                        String name = theme != null ? theme.name : null;
                        // downloadKey is passed as the service's download URL; downloadReceiver
                        // compares this same value against each broadcast's url extra. A theme
                        // with no name is sent as an empty string.
                        PackThemeDownloadService.startDownload(context, name == null ? "" : name, downloadUrl,
                                viewModel.packageName);
                        Context appContext = App.getContext();
                        // Analytics parameters start from the installed-keyboard extras. They then
                        // add the theme name and package, each empty when themeData has no value,
                        // plus the page source.
                        EventLogger.EventParams params = ActivityLaunchers.installedKeyboardExtra(appContext);
                        Theme currentTheme = (Theme) viewModel.themeData.getValue();
                        String themeName = currentTheme != null ? currentTheme.name : null;
                        params.put("name", themeName == null ? "" : themeName);
                        String themePackage = currentTheme != null ? currentTheme.pkg_name : null;
                        params.put("key", themePackage != null ? themePackage : "");
                        params.put("source", viewModel.source);
                        EventLogger.logEvent("theme_detail_page", "download", null, params);
                    }
                }
            }
        }
    }

    @Override
    public final ViewBinding inflateBinding() {
        // Inflates without a parent, then checks each required child in layout order. i always
        // holds the ID currently being checked, so the exception below names the first view that
        // is missing.
        View rootView = getLayoutInflater().inflate(R.layout.theme_detail_activity, null, false);
        int i = R.id.adContainer;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.adContainer);
        if (frameLayout != null) {
            i = R.id.closeIV;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.closeIV);
            if (appCompatImageView != null) {
                i = R.id.contentLayout;
                // contentLayout is only checked for presence; ThemeDetailBinding does not receive
                // it.
                if ((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.contentLayout) != null) {
                    i = R.id.descTV;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.descTV);
                    if (appCompatTextView != null) {
                        i = R.id.iconIV;
                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iconIV);
                        if (appCompatImageView2 != null) {
                            i = R.id.ivDownloadComplete;
                            AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivDownloadComplete);
                            if (appCompatImageView3 != null) {
                                i = R.id.loadingBar;
                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.loadingBar);
                                if (progressBar != null) {
                                    i = R.id.nameTV;
                                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.nameTV);
                                    if (appCompatTextView2 != null) {
                                        i = R.id.pbDownloadPercent;
                                        ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.pbDownloadPercent);
                                        if (progressBar2 != null) {
                                            i = R.id.promotionIV;
                                            AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.promotionIV);
                                            if (appCompatImageView4 != null) {
                                                i = R.id.tvAction;
                                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvAction);
                                                if (appCompatTextView3 != null) {
                                                    i = R.id.tvDownload;
                                                    AppCompatImageView appCompatImageView5 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.tvDownload);
                                                    if (appCompatImageView5 != null) {
                                                        i = R.id.tvDownloadPercent;
                                                        AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvDownloadPercent);
                                                        if (appCompatTextView4 != null) {
                                                            // The root is cast to ConstraintLayout, so the root
                                                            // of the layout must be one.
                                                            return new ThemeDetailBinding((ConstraintLayout) rootView, frameLayout, appCompatImageView, appCompatTextView, appCompatImageView2, appCompatImageView3, progressBar, appCompatTextView2, progressBar2, appCompatImageView4, appCompatTextView3, appCompatImageView5, appCompatTextView4);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, a missing descTV leaves i at
        // R.id.descTV, and the message ends with that resource's full name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    public final void initViews() {
        // Both download actions go through LocalBroadcastManager, so only broadcasts sent in this
        // process through the same manager reach downloadReceiver; the matching unregister is in
        // onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED");
        intentFilter.addAction("com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(downloadReceiver, intentFilter);
        // Results that fragments post under request_code_download are handled by
        // ThemeDetailFragmentResultHandler, scoped to this activity's lifecycle.
        getSupportFragmentManager().setFragmentResultListener("request_code_download", this,
                new ThemeDetailFragmentResultHandler(this));
        FrameLayout frameLayout = ((ThemeDetailBinding) getBinding()).adContainer;
        // The native_banner ad view is created inside adContainer and then shown; onResume
        // separately shows the native placement.
        AdConfigRegistry adRegistry = AdConfigRegistry.INSTANCE;
        adRegistry.createView(frameLayout, "native_banner", null, this);
        adRegistry.show(this, "native_banner", null);
        // Each view model stream drives part of the page. The observers are tied to this activity
        // as LifecycleOwner, so LiveData removes them when it is destroyed. unlockData and
        // freeData share the same observer type and argument.
        getViewModel().downloadData.observe(this, new UiStateObserver(this, 9));
        getViewModel().themeData.observe(this, new ChangeObserver(this, 6));
        getViewModel().loadingData.observe(this, new app.observers.ActivityObserver(this, 5));
        getViewModel().stateData.observe(this, new app.ui.observer.ActivityObserver(this, 5));
        getViewModel().progressData.observe(this, new ViewUpdateObserver(this, 7));
        getViewModel().showTip.observe(this, new UiChangeObserver(this, 9));
        getViewModel().unlockData.observe(this, new ActivityStateObserver(this, 9));
        getViewModel().freeData.observe(this, new ActivityStateObserver(this, 9));
        ((ThemeDetailBinding) getBinding()).closeIV.setOnClickListener(new com.google.android.exoplayer2.ui.g_2(this, 10));
        // tvAction and tvDownload both route to onActionClicked. Which branch runs depends on
        // preview mode and the button state, not on which view was tapped.
        View actionView = ((ThemeDetailBinding) getBinding()).tvAction;
        // Function wrapper for FunctionClickListener; the click argument is ignored and Unit is
        // returned.
        final class ActionClickFunction extends LambdaBase implements Listener {
            @Override
            public final Object invoke(Object it) {
                ThemeDetailActivity.onActionClicked(ThemeDetailActivity.this);
                return Unit.INSTANCE;
            }

            public ActionClickFunction() {
                super(1);
            }
        }
        // Each view gets its own listener instance, but both call the same handler.
        ActionClickFunction actionClick = new ActionClickFunction();
        actionView.setOnClickListener(new FunctionClickListener(actionClick));
        View downloadView = ((ThemeDetailBinding) getBinding()).tvDownload;
        final class DownloadClickFunction extends LambdaBase implements Listener {
            @Override
            public final Object invoke(Object it) {
                ThemeDetailActivity.onActionClicked(ThemeDetailActivity.this);
                return Unit.INSTANCE;
            }

            public DownloadClickFunction() {
                super(1);
            }
        }
        DownloadClickFunction downloadClick = new DownloadClickFunction();
        downloadView.setOnClickListener(new FunctionClickListener(downloadClick));
        // Preview mode replaces the theme content with the app icon, a keyboard preview image and
        // setup text. It shows only tvDownload and hides tvAction and both progress views, so the
        // one visible action leads to setup or tryout.
        if (isPreviewMode()) {
            ((ThemeDetailBinding) getBinding()).iconIV.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_notif));
            ((ThemeDetailBinding) getBinding()).promotionIV.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.keyboard_preview));
            ((ThemeDetailBinding) getBinding()).nameTV.setText(getString(com.ikeyboard.theme.pink.roses.R.string.app_name));
            AppCompatTextView appCompatTextView2 = ((ThemeDetailBinding) getBinding()).descTV;
            // The description is the setup title string formatted with the input method's name.
            appCompatTextView2.setText(getString(R.string.kb_setup_title_theme_name, getString(R.string.ime_name)));
            appCompatTextView2.setVisibility(View.VISIBLE);
            ((ThemeDetailBinding) getBinding()).tvDownload.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bg_theme_download_active));
            View tvDownload = ((ThemeDetailBinding) getBinding()).tvDownload;
            tvDownload.setVisibility(View.VISIBLE);
            AppCompatTextView appCompatTextView3 = ((ThemeDetailBinding) getBinding()).tvAction;
            appCompatTextView3.setVisibility(View.GONE);
            hideDownloadProgress();
        }
    }

    @Override
    public final void loadIntentData() {
        // A null Intent skips all extras and leaves detailsType and the view model fields
        // unchanged. The splash ad check and the progress reset below still run.
        Intent it = getIntent();
        if (it != null) {
            detailsType = it.getIntExtra("theme_details_type", 0);
            ThemeDetailViewModel viewModel2 = getViewModel();
            boolean previewMode = isPreviewMode();
            Item item = (Item) it.getParcelableExtra("key_item");
            Theme theme = (Theme) it.getSerializableExtra("key_theme");
            String sourceExtra = it.getStringExtra("key_source");
            String packageName = "";
            viewModel2.source = sourceExtra == null ? "" : sourceExtra;
            String key;
            String pkgName;
            // Key and package come from the first source present: the Theme extra, then the Item
            // extra, then the plain key and package_name strings. A null key becomes empty, and a
            // null package leaves packageName empty. For example, an Intent carrying both
            // key_theme and key_item uses only the Theme's key and pkg_name.
            if (theme != null) {
                key = theme.key;
                if (key == null) {
                    key = "";
                }
                pkgName = theme.pkg_name;
                if (pkgName != null) {
                    packageName = pkgName;
                }
            } else if (item != null) {
                key = item.key;
                if (key == null) {
                    key = "";
                }
                pkgName = item.pkgName;
                if (pkgName != null) {
                    packageName = pkgName;
                }
            } else {
                key = it.getStringExtra("key");
                if (key == null) {
                    key = "";
                }
                pkgName = it.getStringExtra("package_name");
                if (pkgName != null) {
                    packageName = pkgName;
                }
            }
            viewModel2.packageName = packageName;
            // key_for_vip defaults to false when absent.
            viewModel2.pendingReward = it.getBooleanExtra("key_for_vip", false);
            Designer designer = (Designer) it.getParcelableExtra("key_designer");
            // Preview mode loads no theme and only reports the page show. A blank key sets
            // loadingLive to true without loading. Any other key launches LoadThemeBlock in
            // viewModelScope, which is cancelled when the view model is cleared.
            if (previewMode) {
                viewModel2.reportPageShow(null);
            } else if (StringsKt.isBlank(key)) {
                viewModel2.loadingLive.setValue(Boolean.TRUE);
            } else {
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        new LoadThemeBlock(viewModel2, key, item, null));
            }
        }
        // The splash ad is skipped in preview mode and when the source extra was push. findConfig
        // can return null, and then nothing is shown.
        boolean isPush = Objects.equals(getViewModel().source, "push");
        if (!isPreviewMode() && !isPush) {
            AdSource findConfig = AdConfigRegistry.INSTANCE.findConfig("splash");
            if (findConfig != null) {
                findConfig.show(this);
            }
        }
        ((ThemeDetailBinding) getBinding()).pbDownloadPercent.setProgress(0);
        ((ThemeDetailBinding) getBinding()).tvDownloadPercent.setText("0%");
        // Progress is reset to 0 and the percent label hidden each time intent data is loaded.
        AppCompatTextView appCompatTextView = ((ThemeDetailBinding) getBinding()).tvDownloadPercent;
        appCompatTextView.setVisibility(View.GONE);
    }

    /**
     * Opens the tryout keyboard for this app's own package with tryout type 1 and source keyboard.
     * It reports the apply with source dialog and the preview flag, then finishes this activity.
     * It is reached from preview-mode clicks and the back key in preview mode.
     */
    public final void openTryoutKeyboard() {
        String packageName = getPackageName();
        if (packageName == null) {
            packageName = "";
        }
        Intent intent = new Intent(this, TryoutKeyboardActivity.class);
        intent.putExtra("key_tryout_type", 1);
        intent.putExtra("key_source", "keyboard");
        intent.putExtra("key_package_name", packageName);
        startActivity(intent);
        ThemeDetailViewModel viewModel = getViewModel();
        Context applicationContext = getApplicationContext();
        viewModel.reportApply(applicationContext, "dialog", isPreviewMode());
        finish();
    }

    /**
     * Unlike openTryoutKeyboard, uses the theme's package and the launch source with tryout type
     * 3, and reports the apply under requestFrom; this activity also finishes.
     */
    public final void openTryoutForSource(String requestFrom) {
        String packageName = getViewModel().packageName;
        String source = getViewModel().source;
        Intent intent = new Intent(this, TryoutKeyboardActivity.class);
        intent.putExtra("key_tryout_type", 3);
        intent.putExtra("key_package_name", packageName);
        intent.putExtra("key_source", source);
        startActivity(intent);
        ThemeDetailViewModel viewModel = getViewModel();
        Context applicationContext = getApplicationContext();
        viewModel.reportApply(applicationContext, requestFrom, isPreviewMode());
        finish();
    }

    /**
     * All fields are set here, before onCreate: registerForActivityResult must be called before
     * the activity is started, and the ViewModelLazy fields do no work until first read.
     */
    public ThemeDetailActivity() {
        ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider(this);
        // ViewModelLazy takes the store producer before the factory producer.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ThemeDetailViewModel.class), new ViewModelStoreProvider(this), factoryProvider);
        DownloadViewModelFactoryProvider downloadFactoryProvider = new DownloadViewModelFactoryProvider(this);
        this.downloadViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(DownloadViewModel.class), new DownloadViewModelStoreProvider(this), downloadFactoryProvider);
        this.resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ThemeDetailResultHandler(this));
        this.downloadReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                ThemeDetailActivity activity = ThemeDetailActivity.this;
                // Broadcasts that arrive after the activity is destroyed are dropped before the
                // view model is touched.
                if (activity.isDestroyed()) {
                    return;
                }
                ThemeDetailViewModel viewModel = activity.getViewModel();
                if (intent != null) {
                    // The url extra is compared with TextUtils.equals, which treats two nulls as
                    // equal. So while downloadKey is null, a broadcast without a url extra also
                    // passes the check below.
                    String action = intent.getAction();
                    // Only broadcasts for the theme being downloaded here are handled
                    if (TextUtils.equals(intent.getStringExtra("url"), viewModel.downloadKey)) {
                        if (Objects.equals(action, "com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED")) {
                            // A missing progress extra posts -1 to progressLive.
                            int progress = intent.getIntExtra("progress", -1);
                            viewModel.progressLive.setValue(progress);
                        } else if (Objects.equals(action, "com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED")) {
                            // A missing status extra reads as -1 and only leads to the button
                            // state refresh below.
                            int status = intent.getIntExtra("status", -1);
                            boolean showTip = intent.getBooleanExtra("show_tip", false);
                            // Status 1 runs ThemeManager's load task runner when one is set and
                            // posts a ClipboardEvent. Status 3 raises the tip only when show_tip
                            // is true.
                            if (status == 1) {
                                ThemeLoadTaskRunner runner = ThemeManager.Holder.INSTANCE.loadTaskRunner;
                                if (runner != null) {
                                    runner.run(null);
                                }
                                EventBus.getDefault().post(new ClipboardEvent(46, null));
                            } else if (status == 3 && showTip) {
                                viewModel.showTip.setValue(Boolean.TRUE);
                            }
                            // Every status broadcast for this theme ends by recomputing the button
                            // state, whatever the status value.
                            viewModel.refreshButtonState();
                        }
                    }
                }
            }
        };
    }

    /**
     * Adds the Theme under key_theme, which loadIntentData checks before key_item and the plain
     * key extras.
     */
    public static final Intent createIntent(Context context, Theme theme, String source) {
        Intent intent = Companion.createIntent(context, source);
        intent.putExtra("key_theme", theme);
        return intent;
    }

    @Override
    public final String getPageName() {
        return "ThemeDetailActivity";
    }

    public final boolean isPreviewMode() {
        return detailsType == 1;
    }

    public final DownloadViewModel getDownloadViewModel() {
        return (DownloadViewModel) this.downloadViewModel.getValue();
    }

    public final ThemeDetailViewModel getViewModel() {
        return (ThemeDetailViewModel) this.viewModel.getValue();
    }

    /**
     * Hides both the progress bar and the percent label; preview mode calls it so no download
     * progress shows.
     */
    public final void hideDownloadProgress() {
        ProgressBar progressBar = ((ThemeDetailBinding) getBinding()).pbDownloadPercent;
        progressBar.setVisibility(View.GONE);
        AppCompatTextView appCompatTextView = ((ThemeDetailBinding) getBinding()).tvDownloadPercent;
        appCompatTextView.setVisibility(View.GONE);
    }

    @Override
    public final void onBackPressed() {
        // In preview mode, back opens the tryout keyboard, which also finishes this activity,
        // instead of using the default back handling.
        if (isPreviewMode()) {
            openTryoutKeyboard();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The window background and status bar are set before super.onCreate, and the decor view
        // background after it.
        Window win = getWindow();
        win.setBackgroundDrawableResource(R.color.transparent_50);
        win.addFlags(Integer.MIN_VALUE);
        win.setStatusBarColor(android.R.color.transparent);
        super.onCreate(savedInstanceState);
        // A fixed orientation is requested only below API level 26.
        if (Build.VERSION.SDK_INT < 26) {
            setRequestedOrientation(1);
        }
        win.getDecorView().setBackgroundColor(0);
    }

    @Override
    public final void onDestroy() {
        // Pairs with registerReceiver in initViews, so LocalBroadcastManager no longer keeps the
        // receiver, which holds this activity, after destruction.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(this.downloadReceiver);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The native placement is shown on every resume, not just once.
        AdConfigRegistry.INSTANCE.show(this, "native", null);
    }

    /** Button state to the view case its observer shows: download 1-2, action 3-4, progress 5. */
    public static final class SwitchMapHolder {
        /**
         * Sized by the enum's value count and indexed by ordinal; states not listed keep 0.
         */
        public static final int[] $EnumSwitchMapping$0 = new int[ThemeButtonState.values().length];

        static {
            $EnumSwitchMapping$0[ThemeButtonState.DOWNLOAD.ordinal()] = 1;
            $EnumSwitchMapping$0[ThemeButtonState.FREE.ordinal()] = 2;
            $EnumSwitchMapping$0[ThemeButtonState.APPLY.ordinal()] = 3;
            $EnumSwitchMapping$0[ThemeButtonState.APPLIED.ordinal()] = 4;
            $EnumSwitchMapping$0[ThemeButtonState.DOWNLOADING.ordinal()] = 5;
        }
    }

    /**
     * The base builder puts only key_source. The Item overload adds key_item, category name,
     * position and preview hint on top of it.
     */
    public static final class Companion {
        public final Intent createIntent(Context context, Item dataItem, String source, String categoryName, int position, String previewHint) {
            Intent intent = createIntent(context, source);
            intent.putExtra("key_item", dataItem);
            intent.putExtra("key_category_name", categoryName);
            intent.putExtra("key_postion", position);
            intent.putExtra("key_preview_hint", previewHint);
            return intent;
        }

        public final Intent createIntent(Context context, String source) {
            Intent intent = new Intent(context, ThemeDetailActivity.class);
            intent.putExtra("key_source", source);
            return intent;
        }
    }
}
