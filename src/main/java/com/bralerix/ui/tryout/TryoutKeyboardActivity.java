/*
 * Hosts a screen where the user tries a keyboard theme. It reads the tryout type, package name,
 * source and target from the launching intent, finds and applies the matching theme, and shows a
 * preview keyboard and a list. It also reacts when the keyboard is not enabled or not active on
 * the input field. IntentFactory builds the launch intents and encodes the theme kind as an
 * integer type (1, 3, 4, 5 or 15). TryoutViewModel holds the shared state: the items list, the
 * themeLoaded flag set by ensureThemeInstalled, and the events observed in initObservers. A
 * KeyboardHeightObserver on the root layout drives the rate prompt, and ad placements are shown on
 * resume and finish and detached on destroy.
 */
package com.bralerix.ui.tryout;

import event.ClipboardEvent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.b_2;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import base.BindingActivity;

import app.helper.ActivityHelper;

import cf.LocalTheme;

import bf.PreinstalledTheme;

import app.theme.config.LocalThemeInfo;

import app.theme.remote.ThemeResources;

import app.keyboard.theme.Theme2;
import app.keyboard.theme.ThemeManager;

import com.bralerix.data.model.Multiple;
import com.bralerix.data.model.keyboard.TryoutKeyboardTitle;
import com.bralerix.plugin.keyboard.KeyboardView;
import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.view.KeyboardPreviewView;

import keyboard.KeyboardStateHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import app.ui.layout.TryoutActivityBinding;

import app.observer.ActivityObserver;
import app.observer.UiStateObserver;

import kotlin.jvm.internal.Intrinsics;

import tryout.ListObserverLambda;
import tryout.TryoutAdapter;
import tryout.TryoutCoroutine;
import tryout.TryoutViewModel;

import runtime.LambdaBase;
import kotlin.jvm.internal.Reflection;

import functions.Callback;

import app.ui.listeners.ClipboardPopupClickListener;

import app.util3.ActivityLaunchers;

import app.analytics.EventLogger;

import app.rate.RateDialog;

import analytics.Analytics;

import ads.AdSource;
import ads.AdConfigRegistry;

import eg.KeyboardHeightObserver;

import dj.KeyboardActivator;
import core.ScreenHelper;

import app.keyboard.stats.ActivityTracker;

import n0.ActivityResultCallback2;


/**
 * The fields are filled from the intent in initViews. Until then tryoutType is 1 and the strings
 * are empty, so isTryoutMode returns true by default.
 */
public final class TryoutKeyboardActivity extends BindingActivity<TryoutActivityBinding> {
    /**
     * A shared builder of launch intents that keeps no state; createIntent calls it with a null
     * theme.
     */
    public static final IntentFactory tryoutHelper = new IntentFactory();
    /**
     * Removed from the native4 ad configuration in onDestroy.
     */
    public final AdListener2 adListener;
    public final TryoutAdapter adapter;
    /**
     * Receives keyboard show and hide callbacks once initObservers adds it to layoutListener's
     * listeners; a show may lead to the rate dialog.
     */
    public final KeyboardHeightObserver.KeyboardHeightListener keyboardCallback;
    /**
     * Null until initObservers runs; onDestroy checks for null before unregistering it from the
     * view tree.
     */
    public KeyboardHeightObserver layoutListener;
    public String packageName;
    /**
     * Posted on the edit text with a 200 ms delay by showActivateButton.
     */
    public final b_2 showPreviewRunnable;
    public String source;
    public String target;
    /**
     * Theme kind read from the intent. Types 1 and 3 are tryout mode, 4 comes from a LocalTheme, 5
     * from a PreinstalledTheme, and 15 from any other theme or a null one, as IntentFactory
     * assigns them.
     */
    public int tryoutType;
    /**
     * Registered in the constructor, before the activity is created, as the Activity Result API
     * requires; ActivityResultCallback2 receives the result.
     */
    public final ActivityResultLauncher<Intent> setupLauncher;
    /**
     * Resolves TryoutViewModel on the first getValue from the activity's ViewModelStore and
     * default factory, so the same instance survives configuration changes.
     */
    public final ViewModelLazy viewModel;

    /**
     * Every intent carries key_tryout_type and key_source. The normal and more-activity intents
     * also set key_package_name; for the other types createIntentForTheme adds it after
     * createNewIntent.
     */
    public static final class IntentFactory {

        /**
         * Sets only the type and the source, so a caller that needs a package name must put
         * key_package_name itself.
         */
        public final Intent createNewIntent(Context context, int i10, String str) {
            Intent intent = new Intent(context, TryoutKeyboardActivity.class);
            intent.putExtra("key_tryout_type", i10);
            intent.putExtra("key_source", str);
            return intent;
        }

        /**
         * Always type 1, which isTryoutMode treats as tryout mode.
         */
        public final Intent createNormalIntent(Context context, String str, String str2) {
            Intent intent = new Intent(context, TryoutKeyboardActivity.class);
            intent.putExtra("key_tryout_type", 1);
            intent.putExtra("key_package_name", str);
            intent.putExtra("key_source", str2);
            return intent;
        }

        /**
         * Picks the type by the theme's runtime class, testing the classes in this order, so a
         * theme matching several branches takes the first. Example: a PreinstalledTheme gives type
         * 5 with its themeId as the package name. A null theme fails every instanceof test and
         * gives type 15 with an empty package name.
         */
        public final Intent createIntentForTheme(Context context, String source, Theme2 theme) {
            Intent intent;
            if (theme instanceof LocalTheme) {
                intent = createNewIntent(context, 4, source);
                intent.putExtra("key_package_name", ((LocalTheme) theme).themeId);
            } else if (theme instanceof LocalThemeInfo) {
                String str = ((LocalThemeInfo) theme).packageName;
                intent = createNormalIntent(context, str, source);
            } else if (theme instanceof ThemeResources) {
                String str2 = ((ThemeResources) theme).packageName;
                intent = createMoreActivityIntent(context, str2, source);
            } else if (theme instanceof PreinstalledTheme) {
                intent = createNewIntent(context, 5, source);
                intent.putExtra("key_package_name", ((PreinstalledTheme) theme).themeId);
            } else {
                intent = createNewIntent(context, 15, source);
                intent.putExtra("key_package_name", "");
            }
            return intent;
        }

        /**
         * Type 3 is the second type that isTryoutMode accepts.
         */
        public final Intent createMoreActivityIntent(Context context, String packageName, String source) {
            Intent intent = new Intent(context, TryoutKeyboardActivity.class);
            intent.putExtra("key_tryout_type", 3);
            intent.putExtra("key_package_name", packageName);
            intent.putExtra("key_source", source);
            return intent;
        }
    }

    /**
     * Zero-argument callback that hands the activity's default ViewModel factory to ViewModelLazy.
     */
    public static final class ViewModelFactoryProvider extends LambdaBase implements Callback {
        public final ComponentActivity $this_viewModels;

        public ViewModelFactoryProvider(ComponentActivity componentActivity) {
            super(0);
            this.$this_viewModels = componentActivity;
        }

        @Override
        public final Object invoke() {
            return this.$this_viewModels.getDefaultViewModelProviderFactory();
        }
    }

    /**
     * Zero-argument callback that hands the activity's ViewModelStore to ViewModelLazy, which ties
     * the model's lifetime to that store.
     */
    public static final class ViewModelStoreProvider extends LambdaBase implements Callback {
        public final ComponentActivity $this_viewModels;

        public ViewModelStoreProvider(ComponentActivity componentActivity) {
            super(0);
            this.$this_viewModels = componentActivity;
        }

        @Override
        public final Object invoke() {
            ViewModelStore viewModelStore = this.$this_viewModels.getViewModelStore();
            return viewModelStore;
        }
    }

    /**
     * Of these ad callbacks only a failed show does anything, by passing its arguments to
     * checkArgs; the others ignore their events.
     */
    public static final class AdListener2 implements ads.listener.AdListener2 {
        @Override
        public final void onAdFailedToShow(String oid, String error) {
            ads.listener.AdListener2.AdListenerKt.checkArgs(oid, error);
        }

        @Override
        public final void onAdClosed(String oid) {
        }

        @Override
        public final void onAdLoadStarted(String oid) {
        }

        @Override
        public final void onAdLoaded(String oid) {
        }

        @Override
        public final void onAdLoadError(String oid, String error) {
        }

        @Override
        public final void onAdShowed(String oid) {
        }

        @Override
        public final void onRewardEarned(String oid) {
        }
    }

    /**
     * Every field is set here, so the launcher registration and the listeners exist before any
     * lifecycle method runs.
     */
    public TryoutKeyboardActivity() {
        ActivityResultLauncher<Intent> registerForActivityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback2(this, 1));
        this.setupLauncher = registerForActivityResult;
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(TryoutViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));
        this.tryoutType = 1;
        this.packageName = "";
        this.source = "";
        this.target = "";
        this.adapter = new TryoutAdapter();
        this.showPreviewRunnable = new b_2(this, 6);
        this.adListener = new AdListener2();
        // Anonymous listener, so the rate check can reach the activity through
        // TryoutKeyboardActivity.this.
        this.keyboardCallback = new KeyboardHeightObserver.KeyboardHeightListener() {
            // Shows the rate dialog once the keyboard has been set up for the second time.
            private void checkNotifyRate() {
                TryoutKeyboardActivity tryoutKeyboardActivity = TryoutKeyboardActivity.this;
                RateDialog rateDialog = new RateDialog(tryoutKeyboardActivity);
                boolean shouldShow = rateDialog.shouldShow();
                int i10 = rateDialog.preferences.getInt("setup_keyboard_complete_count", 0);
                // Example: a stored count of 0 makes the first show store 1 and display nothing.
                // With a count of 1, the next show sees 1 + 1 == 2, shows the dialog, sets the
                // rate flag and stores 2. From 2 on it returns at once. When shouldShow is false
                // it returns without advancing the count.
                if (i10 >= 2 || !shouldShow) {
                    return;
                }
                if (i10 + 1 == 2) {
                    rateDialog.showDialog(tryoutKeyboardActivity, null);
                    // Records in the same preferences that the dialog has been shown.
                    rateDialog.preferences.edit().putBoolean("com.kikatech.theme.shared.preference.key.RATE", true).apply();
                    Analytics.reportEvent(tryoutKeyboardActivity, "theme_rate_dialog", "rate_dialog_show");
                }
                // apply writes asynchronously, but the in-memory preferences update at once, so
                // the next callback reads the new count.
                rateDialog.preferences.edit().putInt("setup_keyboard_complete_count", i10 + 1).apply();
            }

            // Hiding the keyboard triggers nothing here.
            @Override
            public void onKeyboardHidden() {
            }

            @Override
            public void onKeyboardShown() {
                checkNotifyRate();
            }
        };
    }

    /**
     * Inflates the layout without a parent and looks up each required child in a fixed order.
     * Before each lookup, id is set to the view being sought, so if one is missing the
     * NullPointerException names the first missing view. Several views are only checked for
     * presence and are not passed to the binding. The root ConstraintLayout is passed twice.
     */
    @Override
    public final TryoutActivityBinding inflateBinding() {
        View view = getLayoutInflater()
                .inflate(com.ikeyboard.theme.pink.roses.R.layout.tryout_keyboard_activity, null, false);
        int id = com.ikeyboard.theme.pink.roses.R.id.KeyboardContainer;
        KeyboardPreviewView keyboardContainer = (KeyboardPreviewView) ViewBindings.findChildViewById(view,
                com.ikeyboard.theme.pink.roses.R.id.KeyboardContainer);
        if (keyboardContainer != null) {
            id = com.ikeyboard.theme.pink.roses.R.id.adContainer;
            FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(view,
                    com.ikeyboard.theme.pink.roses.R.id.adContainer);
            if (adContainer != null) {
                id = com.ikeyboard.theme.pink.roses.R.id.bgIV;
                AppCompatImageView bgIV = (AppCompatImageView) ViewBindings.findChildViewById(view,
                        com.ikeyboard.theme.pink.roses.R.id.bgIV);
                if (bgIV != null) {
                    id = com.ikeyboard.theme.pink.roses.R.id.et_keyboard_try;
                    AppCompatEditText etKeyboardTry = (AppCompatEditText) ViewBindings.findChildViewById(view,
                            com.ikeyboard.theme.pink.roses.R.id.et_keyboard_try);
                    if (etKeyboardTry != null) {
                        id = com.ikeyboard.theme.pink.roses.R.id.flActivate;
                        FrameLayout flActivate = (FrameLayout) ViewBindings.findChildViewById(view,
                                com.ikeyboard.theme.pink.roses.R.id.flActivate);
                        if (flActivate != null) {
                            id = com.ikeyboard.theme.pink.roses.R.id.flPreview;
                            FrameLayout flPreview = (FrameLayout) ViewBindings.findChildViewById(view,
                                    com.ikeyboard.theme.pink.roses.R.id.flPreview);
                            if (flPreview != null) {
                                id = com.ikeyboard.theme.pink.roses.R.id.inputView;
                                View inputView = ViewBindings.findChildViewById(view,
                                        com.ikeyboard.theme.pink.roses.R.id.inputView);
                                if (inputView != null) {
                                    id = com.ikeyboard.theme.pink.roses.R.id.ivEmojiAction;
                                    if ((AppCompatImageView) ViewBindings.findChildViewById(view,
                                            com.ikeyboard.theme.pink.roses.R.id.ivEmojiAction) != null) {
                                        id = com.ikeyboard.theme.pink.roses.R.id.keyPopupTV;
                                        if ((TextView) ViewBindings.findChildViewById(view,
                                                com.ikeyboard.theme.pink.roses.R.id.keyPopupTV) != null) {
                                            id = com.ikeyboard.theme.pink.roses.R.id.keyboardBackgroundIV;
                                            if ((ImageView) ViewBindings.findChildViewById(view,
                                                    com.ikeyboard.theme.pink.roses.R.id.keyboardBackgroundIV) != null) {
                                                id = com.ikeyboard.theme.pink.roses.R.id.keyboardParent;
                                                if ((ConstraintLayout) ViewBindings.findChildViewById(view,
                                                        com.ikeyboard.theme.pink.roses.R.id.keyboardParent) != null) {
                                                    id = com.ikeyboard.theme.pink.roses.R.id.keyboardView;
                                                    if ((KeyboardView) ViewBindings.findChildViewById(view,
                                                            com.ikeyboard.theme.pink.roses.R.id.keyboardView) != null) {
                                                        id = com.ikeyboard.theme.pink.roses.R.id.moreOptionIV;
                                                        if ((ImageView) ViewBindings.findChildViewById(view,
                                                                com.ikeyboard.theme.pink.roses.R.id.moreOptionIV)
                                                                != null) {
                                                            id = com.ikeyboard.theme.pink.roses.R.id.recyclerList;
                                                            RecyclerView recyclerList = (RecyclerView) ViewBindings.findChildViewById(view,
                                                                    com.ikeyboard.theme.pink.roses.R.id.recyclerList);
                                                            if (recyclerList != null) {
                                                                // The inflated root must be a ConstraintLayout, or
                                                                // this cast throws ClassCastException.
                                                                ConstraintLayout rootLayout = (ConstraintLayout) view;
                                                                id = com.ikeyboard.theme.pink.roses.R.id.stickerIV;
                                                                if ((ImageView) ViewBindings.findChildViewById(view,
                                                                        com.ikeyboard.theme.pink.roses.R.id.stickerIV)
                                                                        != null) {
                                                                    id = com.ikeyboard.theme.pink.roses.R.id.stripeView;
                                                                    FrameLayout stripeView = (FrameLayout) ViewBindings.findChildViewById(view,
                                                                            com.ikeyboard.theme.pink.roses.R.id.stripeView);
                                                                    if (stripeView != null) {
                                                                        id = com.ikeyboard.theme.pink.roses.R.id.toolBar;
                                                                        TryToolBarLayout toolBar = (TryToolBarLayout) ViewBindings.findChildViewById(view,
                                                                                com.ikeyboard.theme.pink.roses.R.id.toolBar);
                                                                        if (toolBar != null) {
                                                                            id = com.ikeyboard.theme.pink.roses.R.id.tvActivate;
                                                                            AppCompatTextView tvActivate = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                                                    com.ikeyboard.theme.pink.roses.R.id.tvActivate);
                                                                            if (tvActivate != null) {
                                                                                return new TryoutActivityBinding(rootLayout, keyboardContainer, adContainer, bgIV,
                                                                                        etKeyboardTry, flActivate, flPreview, inputView, recyclerList,
                                                                                        rootLayout, stripeView, toolBar, tvActivate);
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
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id still holds that view's ID.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Seeds the list, installs the keyboard height observer, subscribes to the view model's three
     * events and loads the banner ad.
     */
    @Override
    public final void initObservers() {
        TryoutViewModel tryoutViewModel = getViewModel();
        KeyboardStateHelper.isKeyboardEnabled(this);
        ArrayList<Multiple> list = new ArrayList<>(2);
        // Formatted in 24-hour HH:mm form in the default locale, so 9:05 in the morning gives
        // 09:05.
        String currentTime = new SimpleDateFormat("HH:mm").format(new Date());
        list.add(new TryoutKeyboardTitle(0, currentTime));
        // The list starts with a single title entry carrying that time. setValue must run on the
        // main thread, and this lifecycle callback does.
        tryoutViewModel.items.setValue(list);
        ConstraintLayout rootLayout = getBinding().rootLayout;
        int screenHeight = ScreenHelper.getScreenHeight(this);
        // Kept in layoutListener so that onDestroy can remove it from the root view's global
        // layout listeners.
        KeyboardHeightObserver observer = layoutListener = new KeyboardHeightObserver(rootLayout, screenHeight);
        KeyboardHeightObserver.KeyboardHeightListener callback = this.keyboardCallback;
        // Adding the callback here is what lets keyboard shows reach the rate check.
        observer.listeners.add(callback);
        // These observers are bound to the activity's lifecycle, so LiveData removes them when it
        // is destroyed.
        getViewModel().previewEvent.observe(this, new ActivityObserver(this, 10));
        getViewModel().uiEvent.observe(this, new UiStateObserver(this, 10));
        getViewModel().listEvent.observe(this, ListObserverLambda.INSTANCE);
        FrameLayout adContainer = getBinding().adContainer;
        AdConfigRegistry adRegistry = AdConfigRegistry.INSTANCE;
        // Creates the banner view in adContainer, then requests a show for the same max_banner
        // placement.
        adRegistry.createView(adContainer, "max_banner", null, this);
        adRegistry.show(this, "max_banner", null);
    }

    /**
     * Reads the intent, then sets up the preview and the list. It then decides whether to apply
     * the theme or check activation, wires the toolbar and the activate text, and logs a page
     * event.
     */
    @Override
    public final void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras fall back to type 1 and empty strings, so these fields are never
            // null.
            this.tryoutType = intent.getIntExtra("key_tryout_type", 1);
            String packageExtra = intent.getStringExtra("key_package_name");
            this.packageName = packageExtra == null ? "" : packageExtra;
            String sourceExtra = intent.getStringExtra("key_source");
            source = sourceExtra == null ? "" : sourceExtra;
            String targetExtra = intent.getStringExtra("key_target");
            target = targetExtra != null ? targetExtra : "";
        }
        // Only the tryout types pass the package name to the preview container, which matches the
        // resume and pause calls in onResume and onPause.
        if (isTryoutMode()) {
            getBinding().keyboardContainer.set(this.packageName);
        }
        RecyclerView recyclerList = getBinding().recyclerList;
        // Orientation 1 is LinearLayoutManager.VERTICAL, and the list is not reversed.
        recyclerList.setLayoutManager(new LinearLayoutManager(this, 1, false));
        recyclerList.setAdapter(adapter);
        // Launched in the lifecycle scope, so TryoutCoroutine is cancelled when the activity is
        // destroyed.
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TryoutCoroutine(this, null));
        // Gives the toolbar the package name; the page event below reads the toolbar's theme name
        // through getNameValue.
        getBinding().toolBar.updateTheme(this.packageName);
        // An empty package name skips the install lookup and only checks whether the activate
        // prompt is needed. Types 1 and 3 apply their theme whether or not the keyboard is
        // enabled; the activate prompt is checked only while it is not.
        if (this.packageName.length() != 0) {
            boolean keyboardEnabled = KeyboardStateHelper.isKeyboardEnabled(this);
            boolean themeInstalled = ThemeManager.Holder.INSTANCE.isThemeInstalled(this.packageName);
            // Example: type 4 with the keyboard disabled and the theme not installed calls only
            // ensureThemeInstalled. Type 4 disabled and installed calls only checkPreview, and
            // type 4 with the keyboard enabled calls neither. Type 1 disabled and installed calls
            // both.
            if (isTryoutMode() || (!keyboardEnabled && !themeInstalled)) {
                ensureThemeInstalled();
            }
            if (!keyboardEnabled && themeInstalled) {
                checkPreview();
            }
        } else {
            // With no package name, the activation check runs whether or not the keyboard is
            // enabled.
            checkPreview();
        }
        // Back navigation hides the soft keyboard before finishing; finish itself may show the
        // apply ad first.
        final class NavigationCallback extends LambdaBase implements Callback {
            @Override
            public final Object invoke() {
                KeyboardActivator.hideKeyboard(TryoutKeyboardActivity.this);
                TryoutKeyboardActivity.this.finish();
                return Unit.INSTANCE;
            }

            public NavigationCallback() {
                super(0);
            }
        }
        getBinding().toolBar.setNavigationListener(new NavigationCallback());
        getBinding().tvActivate.setOnClickListener(new ClipboardPopupClickListener(this, 8));
        EventLogger.EventParams extra;
        String eventName;
        String action;
        // Type 15 logs a layout event with only the installed-keyboard extra. Every other type
        // adds name, key, start count and source to a theme page event.
        if (this.tryoutType == 15) {
            Context context = App.getContext();
            extra = ActivityLaunchers.installedKeyboardExtra(context);
            eventName = "check_out_activity_layout";
            action = "check_out_activity_layout_kb_open";
        } else {
            Context context = App.getContext();
            extra = ActivityLaunchers.installedKeyboardExtra(context);
            extra.put("name", getNameValue());
            extra.put("key", getKeyValue());
            // n is the tracked start count as a decimal string.
            extra.put("n", String.valueOf(ActivityTracker.getStartCount(this)));
            extra.put("source", source);
            eventName = "theme_apply_page";
            action = "show";
        }
        EventLogger.logEvent(eventName, action, null, extra);
    }

    /**
     * With a null theme createIntentForTheme takes its last branch, so this returns type 15 with
     * an empty package name and an empty source.
     */
    public static final Intent createIntent(Context context) {
        return tryoutHelper.createIntentForTheme(context, "", null);
    }

    /**
     * Maps source to the key reported in the page event. keyboard and diy report themselves,
     * more_keyboard reports target, and anything else, an empty source included, reports the
     * package name. Each hash test is followed by equals, so only an exact match takes a branch.
     */
    public final String getKeyValue() {
        String source = this.source;
        int hashCode = source.hashCode();
        if (hashCode != -1240639087) {
            if (hashCode != 99476) {
                if (hashCode == 503739367 && source.equals("keyboard")) {
                    return "keyboard";
                }
            } else if (source.equals("diy")) {
                return "diy";
            }
        } else if (source.equals("more_keyboard")) {
            return this.target;
        }
        return this.packageName;
    }

    /**
     * Same source mapping as getKeyValue, except the fallback is the theme name shown by the
     * toolbar. That name is only meaningful after initViews has called updateTheme.
     */
    public final String getNameValue() {
        String source = this.source;
        int hashCode = source.hashCode();
        if (hashCode != -1240639087) {
            if (hashCode != 99476) {
                if (hashCode == 503739367 && source.equals("keyboard")) {
                    return "keyboard";
                }
            } else if (source.equals("diy")) {
                return "diy";
            }
        } else if (source.equals("more_keyboard")) {
            return this.target;
        }
        return getBinding().toolBar.getThemeName();
    }

    /**
     * Exposes the package name read from the intent, which is empty when none was given.
     */
    public final String getThemePackageName() {
        return packageName;
    }

    /**
     * The first call creates or fetches the model through ViewModelLazy; later calls return that
     * same instance.
     */
    public final TryoutViewModel getViewModel() {
        return (TryoutViewModel) this.viewModel.getValue();
    }

    /**
     * True for types 1 and 3, and also the default before initViews reads the intent.
     */
    public final boolean isTryoutMode() {
        int i10 = this.tryoutType;
        return i10 == 1 || i10 == 3;
    }

    /**
     * Hides the preview frame and the activate text at once. showPreviewRunnable then runs 200 ms
     * later on the main thread through the edit text's handler.
     */
    public final void showActivateButton() {
        FrameLayout flPreview = getBinding().flPreview;
        flPreview.setVisibility(View.GONE);
        AppCompatTextView tvActivate = getBinding().tvActivate;
        tvActivate.setVisibility(View.GONE);
        getBinding().etKeyboardTry.postDelayed(this.showPreviewRunnable, 200L);
    }

    /**
     * Asks InputMethodManager to show the system picker for choosing the input method.
     */
    public final void showInputMethodPicker() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showInputMethodPicker();
    }

    /**
     * Takes the activate path only when KeyboardActivator reports that the keyboard is not active
     * on the try field.
     */
    public final void checkPreview() {
        if (!KeyboardActivator.isActivated(this, getBinding().etKeyboardTry)) {
            showActivateButton();
        }
    }

    /**
     * Looks for the theme in order: installed, preinstalled, local, then downloaded. It publishes whether
     * one was found through themeLoaded, true or false, and a found theme is applied (current and
     * kept) before observers are notified.
     */
    public final void ensureThemeInstalled() {
        TryoutViewModel tryoutViewModel = getViewModel();
        String packageName = this.packageName;
        ThemeManager themeManager = ThemeManager.Holder.INSTANCE;
        // The lookups stop at the first non-null result, so an installed theme wins over a
        // preinstalled, local or downloaded one with the same name. initViews calls this only with
        // a non-empty package name.
        Theme2 theme = themeManager.findInstalledTheme(packageName);
        if (theme == null) {
            theme = themeManager.findPreinstalledTheme(packageName);
        }
        // Then the local theme whose themeId equals the package name.
        if (theme == null) {
            // The cast requires getLocalThemes to return an ArrayList.
            Iterator iterator = ((ArrayList) themeManager.getLocalThemes()).iterator();
            while (iterator.hasNext()) {
                Theme2 localTheme = (Theme2) iterator.next();
                // Intrinsics.areEqual compares safely with nulls, so a local theme with a null
                // themeId does not match, and the first match in list order wins.
                if (Intrinsics.areEqual(localTheme.themeId, packageName)) {
                    theme = localTheme;
                    break;
                }
            }
        }
        if (theme == null) {
            theme = ThemeManager.Holder.INSTANCE.findDownloadedTheme(packageName);
        }
        MutableLiveData<Boolean> themeLoaded;
        Boolean loaded;
        if (theme == null) {
            themeLoaded = tryoutViewModel.themeLoaded;
            loaded = Boolean.FALSE;
        } else {
            ThemeManager.Holder.INSTANCE.apply(theme);
            themeLoaded = tryoutViewModel.themeLoaded;
            loaded = Boolean.TRUE;
        }
        // setValue notifies active observers on the main thread, and it does so even when the
        // value equals the previous one.
        themeLoaded.setValue(loaded);
    }

    /**
     * A fixed name that does not change with the tryout type.
     */
    @Override
    public final String getPageName() {
        return "TryoutKeyboardActivity";
    }

    /**
     * Each call to finish first asks the apply ad placement to show, when that placement is
     * configured, and then closes the activity.
     */
    @Override
    public final void finish() {
        AdSource adSource = AdConfigRegistry.INSTANCE.findConfig("apply");
        if (adSource != null) {
            adSource.show(this);
        }
        super.finish();
    }

    /**
     * Lets the base class attach its plugins first, then applies the edge-to-edge layout.
     */
    @Override
    public final void onAttachPlugins() {
        super.onAttachPlugins();
        ActivityHelper.applyEdgeToEdge(this);
    }

    /**
     * Detaches the ad listener and the global layout listener, then posts ClipboardEvent 23 on the
     * default EventBus, all before the base teardown. layoutListener is null if initObservers
     * never ran, hence the check.
     */
    @Override
    public final void onDestroy() {
        AdListener2 listener = this.adListener;
        AdSource adSource = AdConfigRegistry.INSTANCE.findConfig("native4");
        if (adSource != null) {
            adSource.removeListener(listener);
        }
        KeyboardHeightObserver keyboardHeightObserver = this.layoutListener;
        if (keyboardHeightObserver != null) {
            keyboardHeightObserver.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardHeightObserver);
        }
        EventBus.getDefault().post(new ClipboardEvent(23, null));
        super.onDestroy();
    }

    /**
     * Checked after every resume, so a change in keyboard state made while the activity was paused
     * is picked up on return. Unlike checkPreview, this check also requires the keyboard to be
     * disabled.
     */
    @Override
    public final void onPostResume() {
        super.onPostResume();
        if (!KeyboardStateHelper.isKeyboardEnabled(this) && !KeyboardActivator.isActivated(this, getBinding().etKeyboardTry)) {
            showActivateButton();
        }
    }

    /**
     * The native4 and apply placements are requested on every resume; the preview is resumed only
     * for the tryout types.
     */
    @Override
    public final void onResume() {
        super.onResume();
        AdConfigRegistry.INSTANCE.show(this, "native4", null);
        AdConfigRegistry.INSTANCE.show(this, "apply", null);
        if (isTryoutMode()) {
            getBinding().keyboardContainer.resume();
        }
    }

    /**
     * Pauses the preview only for the tryout types, pairing with onResume.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (isTryoutMode()) {
            getBinding().keyboardContainer.pause();
        }
    }

    /**
     * ActivityTracker sees the activity as visible from onStart until onStop.
     */
    @Override
    public final void onStart() {
        super.onStart();
        ActivityTracker.setVisible(true);
    }

    @Override
    public final void onStop() {
        super.onStop();
        ActivityTracker.setVisible(false);
    }
}
