/*
 * Shows one cool font opened through newIntent and forwards its button clicks to
 * ZalleRioContentViewModel, whose LiveData fields drive the screen through five observers. The
 * font travels as a Serializable extra, is read back in initData and handed to the view model
 * once. The view model is made in loadIntentData, so that step must run before setupObservers and
 * initData, which both read it.
 */
package com.bralerix.zallerio;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.bralerix.zallerio.model.ZalleRioResouce;
import com.bralerix.zallerio.ui.viewmodel.ZalleRioContentViewModel;
import com.ikeyboard.theme.pink.roses.R;

import app.observer.ActivityObserver;
import app.observer.NavigationObserver;
import app.observer.UiChangeObserver;
import app.observer.UiStateObserver;
import app.observer.ViewUpdateObserver;
import base.BindingActivity;
import databinding.CoolFontContentBinding;
import font.FontStatus;

/**
 * A cool font's detail: its letters, and the buttons that add it and apply it to the keyboard.
 */
public final class ZalleRioContentActivity extends BindingActivity<CoolFontContentBinding> implements View.OnClickListener {
    public static final int INIT_MARKER = 0;
    public static final int DEFAULT_VALUE = 0;
    public static final int REQUEST_CODE = 4098;

    public ZalleRioContentViewModel viewModel;

    /**
     * Maps each FontStatus ordinal to a case number from 1 to 4; statuses not listed keep 0.
     */
    public static final class WhenMappings {
        public static final int[] $SwitchMap$font$FontStatus = new int[FontStatus.values().length];

        static {
            $SwitchMap$font$FontStatus[FontStatus.DOWNLOAD.ordinal()] = 1;
            $SwitchMap$font$FontStatus[FontStatus.APPLY.ordinal()] = 2;
            $SwitchMap$font$FontStatus[FontStatus.UNLOCK.ordinal()] = 3;
            $SwitchMap$font$FontStatus[FontStatus.DOWNLOADING.ordinal()] = 4;
        }
    }

    public static Intent newIntent(Context context, ZalleRioResouce font) {
        // The extra key must match the one initData reads back.
        return new Intent(context, ZalleRioContentActivity.class).putExtra("zallerio", font);
    }

    @Override
    public CoolFontContentBinding inflateBinding() {
        return new CoolFontContentBinding(null, getLayoutInflater().inflate(R.layout.activity_cool_font_content, null, false));
    }

    @Override
    public void loadIntentData() {
        // ViewModelProvider returns the same view model while the activity is recreated, so its
        // state outlives a rotation.
        viewModel = new ViewModelProvider(this).get(ZalleRioContentViewModel.class);
    }

    @Override
    public void initViews() {
        binding.downloadAction.setOnClickListener(this);
        binding.applyAction.setOnClickListener(this);
        binding.unlockAction.setOnClickListener(this);
    }

    @Override
    public void setupObservers() {
        // Each observer is tied to this activity's lifecycle, so updates stop once it is
        // destroyed.
        viewModel.status.observe(this, new NavigationObserver(this, 0));
        viewModel.progress.observe(this, new UiStateObserver(this, 0));
        viewModel.title.observe(this, new ViewUpdateObserver(this, 0));
        viewModel.content.observe(this, new UiChangeObserver(this, 0));
        viewModel.applied.observe(this, new ActivityObserver(this, 0));
    }

    @Override
    public void initData() {
        ZalleRioResouce font = (ZalleRioResouce) getIntent().getSerializableExtra("zallerio");
        // Without a font there is nothing to show, so the screen closes and no view model state is
        // set.
        if (font == null) {
            finish();
            return;
        }
        // On a recreated activity the retained view model already holds the font, so setFont,
        // which recomputes the status, is skipped.
        if (viewModel.zalleRio == null) {
            viewModel.setFont(font);
        }
    }

    @Override
    public void onClick(View view) {
        // Unlock and download both start the same add flow.
        if (view == binding.downloadAction || view == binding.unlockAction) {
            viewModel.download();
        } else if (view == binding.applyAction) {
            viewModel.apply();
        }
    }
}
