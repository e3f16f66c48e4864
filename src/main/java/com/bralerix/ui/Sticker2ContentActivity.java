/*
 * Shows one sticker group taken from the "group" extra and runs its add flow through
 * ContentViewModel, whose LiveData fields the observers registered in setupObservers turn into UI.
 * The BindingActivity hooks split the setup: loadIntentData reads the group and the view model,
 * initViews wires the grid and the buttons, and initData fills the fields and picks the starting
 * status. A tap on add or unlock sets DOWNLOADING, registers the group with StickerGroupManager
 * and starts a SaveTask. That task's callbacks either set ADDED with a result intent or roll the
 * status back.
 */
package com.bralerix.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bralerix.model.Sticker2.StickerGroup;
import com.ikeyboard.theme.pink.roses.R;

import java.util.List;

import app.observer.NavigationObserver;
import app.observer.UiChangeObserver;
import app.observer.UiStateObserver;
import app.observer.ViewUpdateObserver;
import app.observers.ChangeObserver;
import app.ui.layout.StickerPreviewBaseBinding;
import app.ui.layout.StickerPreviewBinding;
import app.ui.observer.ActivityObserver2;
import base.BindingActivity;
import manager.StickerGroupManager;
import sticker.StickerAdapter;
import sticker.StickerStatus;

/**
 * A sticker group's detail: its stickers, and the button that adds it to the keyboard (unlocking
 * a locked group first). An added group comes back to the store page as result 32768 with
 * "group".
 */
public final class Sticker2ContentActivity extends BindingActivity<StickerPreviewBaseBinding>
        implements View.OnClickListener, StickerGroupManager.SaveCallback {
    /**
     * Both fields hold the same single instance, so Java callers reach newIntent through either
     * name.
     */
    public static final Companion Companion = new Companion();
    public static final Companion companion = Companion;

    public final StickerAdapter adapter = new StickerAdapter();
    public StickerGroup group;
    public ContentViewModel viewModel;

    public static final class Companion {
        /**
         * The added flag makes initData show ADDED whatever the group's lock state.
         */
        public final Intent newIntent(Context context, StickerGroup group, boolean added) {
            return new Intent(context, Sticker2ContentActivity.class).putExtra("group", group).putExtra("added", added);
        }
    }

    /**
     * Maps each StickerStatus ordinal to a case number from 1 to 4; a status that is not listed
     * keeps 0.
     */
    public static final class WhenMappings {
        public static final int[] $SwitchMap$sticker$StickerStatus = new int[StickerStatus.values().length];

        static {
            $SwitchMap$sticker$StickerStatus[StickerStatus.DOWNLOAD.ordinal()] = 1;
            $SwitchMap$sticker$StickerStatus[StickerStatus.LOCKED.ordinal()] = 2;
            $SwitchMap$sticker$StickerStatus[StickerStatus.ADDED.ordinal()] = 3;
            $SwitchMap$sticker$StickerStatus[StickerStatus.DOWNLOADING.ordinal()] = 4;
        }
    }

    /**
     * Holds the screen state so that it outlives configuration changes; the activity writes these
     * fields and the observers render them.
     */
    public static final class ContentViewModel extends ViewModel {
        public final MutableLiveData<StickerStatus> status = new MutableLiveData<>();
        public final MutableLiveData<String> name = new MutableLiveData<>();
        public final MutableLiveData<String> gifName = new MutableLiveData<>();
        public final MutableLiveData<String> preview = new MutableLiveData<>();
        public final MutableLiveData<List> stickers = new MutableLiveData<>();
        public final MutableLiveData<Integer> progress = new MutableLiveData<>();
        /**
         * Set only on a successful save, carrying the saved group under "group".
         */
        public final MutableLiveData<Intent> result = new MutableLiveData<>();
        public final MutableLiveData<Boolean> exit = new MutableLiveData<>();
    }

    @Override
    public StickerPreviewBaseBinding inflateBinding() {
        return new StickerPreviewBinding(null, getLayoutInflater().inflate(R.layout.activity_sticker2_content, null, false));
    }

    @Override
    public void loadIntentData() {
        // May be null when the extra is absent; initData checks for that before any use.
        group = getIntent().getParcelableExtra("group");
        // ViewModelProvider returns the same instance when this activity is recreated, so the
        // status and progress survive rotation.
        viewModel = new ViewModelProvider(this).get(ContentViewModel.class);
    }

    @Override
    public void initViews() {
        binding.contentList.setLayoutManager(new GridLayoutManager(this, 4));
        binding.contentList.setAdapter(adapter);
        binding.actionText.setText("Add");
        binding.priceText.setText(R.string.sticker2_action_unlock_title);
        binding.setClickListener(this);
    }

    @Override
    public void setupObservers() {
        viewModel.status.observe(this, new UiStateObserver(this, 4));
        viewModel.name.observe(this, new ViewUpdateObserver(this, 3));
        viewModel.gifName.observe(this, new app.ui.observer.ActivityObserver(this, 3));
        viewModel.preview.observe(this, new ActivityObserver2(this, 3));
        viewModel.stickers.observe(this, new UiChangeObserver(this, 5));
        viewModel.progress.observe(this, new ChangeObserver(this, 2));
        viewModel.result.observe(this, new app.observer.ActivityObserver(this, 3));
        viewModel.exit.observe(this, new NavigationObserver(this, 4));
    }

    @Override
    public void initData() {
        // Without a group there is nothing to show or save, so the screen closes before any field
        // is set.
        if (group == null) {
            finish();
            return;
        }
        (group.isGifType() ? viewModel.gifName : viewModel.name).setValue(group.name);
        viewModel.preview.setValue(group.icon);
        viewModel.stickers.setValue(group.stickers);
        // A group is locked only when needLock is true and its stored flag, keyed by the group key
        // as a string, has not been cleared. A key that was never stored reads as true, so a
        // lockable group starts out locked. Example: key 12, needLock true and no stored entry
        // give LOCKED.
        boolean locked = group.needLock() && getSharedPreferences("sticker2_store_base_shared_pref", 0).getBoolean(String.valueOf(group.key), true);
        // The caller's added flag takes precedence over the lock check.
        if (getIntent().getBooleanExtra("added", false)) {
            viewModel.status.setValue(StickerStatus.ADDED);
        } else {
            viewModel.status.setValue(locked ? StickerStatus.LOCKED : StickerStatus.DOWNLOAD);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == binding.actionText) {
            addGroup();
        } else if (view == binding.priceText) {
            // a locked group unlocks on the tap and stays unlocked
            group.locked = false;
            // Writing false under the same key that initData reads makes the next visit compute
            // the group as unlocked; apply() writes in the background.
            getSharedPreferences("sticker2_store_base_shared_pref", 0).edit().putBoolean(String.valueOf(group.key), false).apply();
            addGroup();
        } else if (view == binding.shareButton) {
            viewModel.exit.setValue(true);
        } else if (view == binding.dismissButton) {
            finish();
        }
    }

    /**
     * Sets the download status and zero progress first, so the UI shows the work as under way. The
     * group is then registered with the manager and written by a SaveTask, which reports back
     * through onSaveSuccess or onSaveFailed.
     */
    private void addGroup() {
        viewModel.status.setValue(StickerStatus.DOWNLOADING);
        viewModel.progress.setValue(0);
        StickerGroupManager.getInstance().addGroup(group);
        // THREAD_POOL_EXECUTOR runs the task in parallel instead of queuing it behind other
        // AsyncTasks on the default serial executor.
        new StickerGroupManager.SaveTask(this, group, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onSaveSuccess(StickerGroup saved) {
        viewModel.progress.setValue(100);
        viewModel.status.setValue(StickerStatus.ADDED);
        viewModel.result.setValue(new Intent().putExtra("group", saved));
    }

    @Override
    public void onSaveFailed() {
        // The rollback reads needLock alone, not the stored flag. A lockable group therefore
        // returns to LOCKED even after an unlock tap cleared its flag, and the next visit shows it
        // unlocked.
        viewModel.status.setValue(group.needLock() ? StickerStatus.LOCKED : StickerStatus.DOWNLOAD);
        showToast(R.string.sticker2_action_save_failed);
    }
}
