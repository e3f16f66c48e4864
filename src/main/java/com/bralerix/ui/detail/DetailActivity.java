/*
 * A pager of theme previews that applies the visible one, but only once the keyboard is enabled.
 * The start page comes from the "index" extra, and DetailPageChangeListener keeps currentPage up
 * to date through onPageChanged. apply either launches setup through the registered result
 * launcher, whose answer goes to DetailResultCallback, or posts a TaskRunnable to the main-thread
 * handler. isApplying keeps that task from being posted more than once.
 */
package com.bralerix.ui.detail;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.ikeyboard.theme.pink.roses.R;

import app.detail.DetailPageChangeListener;
import app.detail.DetailPagerAdapter;
import app.detail.DetailResultCallback;
import app.input.TaskRunnable;
import app.keyboard.stats.KeyboardStats;
import app.ui.layout.DetailBinding;
import app.util3.ActivityLaunchers;
import base.BindingActivity;
import keyboard.KeyboardStateHelper;

/**
 * The "more keyboards" detail pager: WhatsApp, Telegram and all-apps previews in turn; apply sends
 * the user to keyboard setup first when this keyboard is not enabled.
 */
public final class DetailActivity extends BindingActivity<DetailBinding> {

    public static final Companion Companion = new Companion();

    public static final class Companion {
    }

    public static final class Launcher {
        /**
         * Opens the pager at the preview of index (0 WhatsApp, 1 Telegram) for the given source.
         */
        public static void launch(Fragment fragment, String source, int index) {
            // requireContext throws when the fragment is not attached, so launch must be called
            // while it is.
            Intent intent = new Intent(fragment.requireContext(), DetailActivity.class);
            intent.putExtra("source", source);
            intent.putExtra("index", index);
            fragment.startActivity(intent);
        }
    }

    /**
     * Registered in a field initializer so that it exists before the activity starts, which
     * registerForActivityResult requires.
     */
    public final ActivityResultLauncher<Intent> setupLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new DetailResultCallback(this));

    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Set by the first apply and never cleared in this class, so later taps on the same instance
     * post nothing more.
     */
    public boolean isApplying;

    public int currentPage;

    @Override
    public DetailBinding inflateBinding() {
        View view = getLayoutInflater().inflate(R.layout.detail_activity, null);
        return new DetailBinding((FrameLayout) view, view.findViewById(R.id.viewPager));
    }

    @Override
    public void initViews() {
        ViewPager viewPager = getBinding().viewPager;
        viewPager.setAdapter(new DetailPagerAdapter());
        viewPager.addOnPageChangeListener(new DetailPageChangeListener(this));
        // currentPage is seeded from the extra directly, so it holds the right index even if no
        // page change is ever reported.
        currentPage = getIntent().getIntExtra("index", 0);
        viewPager.setCurrentItem(currentPage);
        findViewById(R.id.applyV).setOnClickListener(v -> apply());
    }

    public final void onPageChanged(int page) {
        currentPage = page;
    }

    /**
     * Applies the shown preview's theme once the keyboard is enabled, else asks for setup first.
     */
    public final void apply() {
        // The enabled state is checked on every tap, so a user who has since disabled the keyboard
        // is sent to setup again.
        if (!KeyboardStateHelper.isKeyboardEnabled(this)) {
            requestKeyboardSetup();
            return;
        }
        if (!isApplying) {
            isApplying = true;
            // Posting to the main-looper handler runs the task as a later message instead of
            // inside the click callback.
            handler.post(new TaskRunnable(this, 6));
        }
    }

    public final void requestKeyboardSetup() {
        // The setup screen gets a default stats bundle, and its result comes back through
        // setupLauncher.
        Intent intent = SetupKeyboardActivity.intentBuilder.createIntent(this, KeyboardStats.createDefaultBundle());
        ActivityLaunchers.tryLaunch(setupLauncher, intent);
    }
}
