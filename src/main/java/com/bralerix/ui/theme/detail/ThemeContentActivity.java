/*
 * Builds the theme page from ThemeDetailViewModel and keeps its action button in step with the
 * package download. initViews must run before initObservers, because every observer and the
 * receiver read the viewModel field that initViews sets. Download broadcasts and apply requests
 * both feed back into the view model through updateState, which the page also calls on resume and
 * after applying. The view model's LiveData then drives the views through the observers registered
 * here. The receiver is registered in initObservers and unregistered in onDestroy through the same
 * application-level LocalBroadcastManager.
 */
package com.bralerix.ui.theme.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ikeyboard.theme.pink.roses.R;

import app.keyboard.theme.Theme2;
import app.keyboard.theme.ThemeManager;
import app.observer.ActivityObserver;
import app.observer.FlagObserver;
import app.observer.NavigationObserver;
import app.observer.UiChangeObserver;
import app.observer.UiStateObserver;
import app.observer.ViewUpdateObserver;
import app.observers.DispatchObserver;
import app.theme.detail.ThemeButtonState;
import base.BindingActivity;
import com.bralerix.service.PackThemeDownloadService;
import databinding.ThemeContentBinding;
import theme.detail.DesignerProgressObserver;
import theme.detail.ExitFailureObserver;
import theme.detail.ThemeDetailViewModel;
import theme.detail.ThemeDetailViewModelFactory;

/**
 * The online theme page: preview, designer, size and the free / download / apply button of one
 * theme, all driven by theme.detail.ThemeDetailViewModel through the shared observers.
 */
public final class ThemeContentActivity extends BindingActivity<ThemeContentBinding> implements View.OnClickListener {

    public static final int companionValue = 0;
    public static final int initTrigger = 0;
    public static final int INIT_MARKER = 0;
    public static final int DEFAULT_VALUE = 0;
    public static final int REQUEST_CODE = 0;

    /**
     * Maps each ThemeButtonState ordinal to a case number from 1 to 6, so a switch over the button
     * state can run on plain ints. The array is sized by the enum, so a state not listed here maps
     * to 0.
     */
    public static final class WhenMappings {
        public static final int[] $EnumSwitchMapping$0 = new int[ThemeButtonState.values().length];

        static {
            $EnumSwitchMapping$0[ThemeButtonState.FREE.ordinal()] = 1;
            $EnumSwitchMapping$0[ThemeButtonState.DOWNLOAD.ordinal()] = 2;
            $EnumSwitchMapping$0[ThemeButtonState.APPLY.ordinal()] = 3;
            $EnumSwitchMapping$0[ThemeButtonState.DOWNLOADING.ordinal()] = 4;
            $EnumSwitchMapping$0[ThemeButtonState.REWARD_UNLOCK.ordinal()] = 5;
            $EnumSwitchMapping$0[ThemeButtonState.APPLIED.ordinal()] = 6;
        }
    }

    /**
     * Set in initViews and read by the observers, the receiver and the click handler, so none of
     * them may run before initViews.
     */
    public ThemeDetailViewModel viewModel;

    /** This page's package download: its progress, a failure, and the state at each step. */
    public final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts about any other download are ignored; TextUtils.equals compares by
            // content and accepts null on either side.
            if (!TextUtils.equals(intent.getStringExtra("url"), viewModel.zipUrl)) {
                return;
            }
            if (PackThemeDownloadService.ACTION_PROGRESS_CHANGED.equals(intent.getAction())) {
                // A broadcast without a progress value arrives as -1.
                viewModel.progressMutable.setValue(intent.getIntExtra("progress", -1));
            } else if (intent.getIntExtra("status", -1) == PackThemeDownloadService.STATUS_FAILED) {
                // The failure is sent as TRUE and reset to FALSE at once, so observers see one
                // failure event, and an observer that attaches later is handed FALSE rather than
                // the old failure.
                viewModel.failedMutable.setValue(Boolean.TRUE);
                viewModel.failedMutable.setValue(Boolean.FALSE);
            }
            // Runs for every broadcast about this page's package, progress or status, so the
            // button state is recomputed after each one.
            viewModel.updateState();
        }
    };

    @Override
    public ThemeContentBinding inflateBinding() {
        return new ThemeContentBinding(null, getLayoutInflater().inflate(R.layout.activity_theme_content, null));
    }

    @Override
    public void initViews() {
        // The factory hands the launching intent to the view model; the provider returns the same
        // instance for this activity across configuration changes.
        viewModel = new ViewModelProvider(this, new ThemeDetailViewModelFactory(getIntent())).get(ThemeDetailViewModel.class);
        getBinding().setClickListener(this);
    }

    @Override
    public void initObservers() {
        viewModel.preview.observe(this, new UiChangeObserver(this, 8));
        viewModel.authorIcon.observe(this, new UiStateObserver(this, 7));
        viewModel.authorName.observe(this, new ActivityObserver(this, 6));
        viewModel.noadSize.observe(this, new NavigationObserver(this, 7));
        viewModel.state.observe(this, new DispatchObserver(this, 3));
        // The spinner raised by the action click goes once no download runs.
        viewModel.state.observe(this, state -> {
            if (state != ThemeButtonState.DOWNLOADING) {
                getBinding().setVisible(false);
            }
        });
        viewModel.designer.observe(this, new DesignerProgressObserver(this, 0));
        viewModel.progress.observe(this, new DesignerProgressObserver(this, 1));
        viewModel.completed.observe(this, new ExitFailureObserver(this, 0));
        viewModel.failed.observe(this, new ExitFailureObserver(this, 1));
        viewModel.dialog.observe(this, new ViewUpdateObserver(this, 6));
        viewModel.unlock.observe(this, new FlagObserver(1));
        IntentFilter filter = new IntentFilter(PackThemeDownloadService.ACTION_STATUS_CHANGED);
        filter.addAction(PackThemeDownloadService.ACTION_PROGRESS_CHANGED);
        // Registered with the application context to match the unregistration in onDestroy; only
        // broadcasts sent through the same local manager arrive here.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(downloadReceiver, filter);
        viewModel.applyRequest.observe(this, apply -> {
            // Only a TRUE request applies the theme; null and FALSE are ignored.
            if (Boolean.TRUE.equals(apply)) {
                applyTheme();
            }
        });
    }

    /**
     * Makes the installed theme of this page current and opens its try-out.
     */
    public final void applyTheme() {
        // Looks the theme up among the installed ones by the page's package name; when none
        // matches, the method returns without even updating the state.
        ThemeManager themeManager = ThemeManager.Holder.INSTANCE;
        Theme2 theme = themeManager.findThemeByPackage(viewModel.pkgName);
        if (theme == null) {
            return;
        }
        themeManager.apply(theme);
        // Recomputed after applying so the button shows the applied state before the try-out
        // opens.
        viewModel.updateState();
        new app.observers.ActivityObserver(this, 4).onChanged(viewModel.pkgName);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initObservers; without it the manager keeps a reference
        // to the receiver, and through it to this activity and its view model.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputes the button state each time the page returns to the front, so it reflects
        // changes made while the page was away.
        viewModel.updateState();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.closeIcon) {
            finish();
        } else {
            // Every view other than the close icon routes to the view model's action.
            viewModel.onActionClick();
        }
    }
}
