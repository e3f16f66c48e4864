/*
 * onCreate builds the preview over the background panel, wires the blur bar, the tabs and the save
 * button, then loads the bundled default picture. Picked pictures return through onActivityResult.
 * Request 0 crops the Uri the background panel kept, request 1 crops the Uri in the result, and
 * REQUEST_CROP passes the cropped picture to the panel. Blur and brightness edits write
 * customTheme and keep at most one effect task in effectTask. save writes the current picture and
 * sends customTheme as JSON to the save screen, whose success marks the theme saved so that back
 * no longer asks.
 */
package com.bralerix.tortaren;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bralerix.model.CustomTheme2;
import com.bralerix.tortaren.crop.ImageCropActivity;
import com.bralerix.ui.BaseActivity;
import com.google.gson.Gson;
import com.ikeyboard.theme.pink.roses.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.image.BitmapLoadTask;
import app.image.ThemeBackgroundTask;
import app.theme.tracking.ApplyBlurTask;
import app.theme.tracking.CustomThemeTracker;
import app.theme.tracking.Refreshable;
import app.tortaren.background.BackgroundFragment;
import creator.BackgroundPickerImpl;
import creator.ThemeCreatorBridge;
import theme.sound.CustomSoundFragment;

/**
 * The DIY theme editor: a live preview over the background picker. Camera and gallery pictures
 * go through the crop screen; saving writes the picture and hands the theme to the save screen.
 */
public class TortaRenActivity extends BaseActivity implements Refreshable {
    /**
     * Loaded by onCreate on every creation, including recreation, with the type "default" and no
     * average colour.
     */
    public static final String DEFAULT_BACKGROUND = "file:///android_asset/images/theme/custom_background_1.webp";
    /**
     * Must differ from 0 and 1, which onActivityResult reads as pictures still to be cropped.
     */
    public static final int REQUEST_CROP = 2;
    public static final int REQUEST_SAVE = 3;

    /**
     * Every edit writes to this theme; save serialises it with Gson, and onBackPressed reads its
     * isSaved flag.
     */
    public final CustomTheme2 customTheme = new CustomTheme2();
    /**
     * The decoded picture before effects; applyBlur starts a task only when it is non-null, and
     * resetPreview clears it.
     */
    public Bitmap originalBackground;
    /**
     * The picture after effects; save prefers it over originalBackground when both exist.
     */
    public Bitmap processedBackground;
    /**
     * Set once in onCreate, and previewView holds the same object.
     */
    public PreviewPane preview;
    public PreviewPane previewView;
    public BackgroundFragment backgroundFragment;
    /**
     * At most one effect task runs: applyBlur cancels the previous one before starting the next,
     * and resetPreview cancels and drops it.
     */
    public ThemeBackgroundTask effectTask;
    /**
     * The type label of the latest setBackgroundImage call, such as "default" from onCreate.
     */
    public String pickedType;

    /** Hears the blur task's result. */
    public interface EffectListener {
    }

    /**
     * source names where the editor was opened from; onCreate reports it to CustomThemeTracker and
     * uses "diy" when it is absent.
     */
    public static Intent createIntent(Context context, String source) {
        Intent intent = new Intent(context, TortaRenActivity.class);
        intent.putExtra("source", source);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tortaren);
        preview = new PreviewPane(findViewById(R.id.diy_preview_background), findViewById(R.id.diy_preview_keys), customTheme);
        previewView = preview;
        // Only a fresh start adds the panel. After recreation the fragment manager has restored it
        // under "background", and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            backgroundFragment = new BackgroundFragment();
            Bundle args = new Bundle();
            // Passes the launch intent's "download_url" extra to the panel as an argument, null if
            // it is absent.
            args.putString("download_url", getIntent().getStringExtra("download_url"));
            backgroundFragment.setArguments(args);
            // commitNow attaches the fragment at once, before pickerListener is set below and
            // before showPanel looks for it among the added fragments.
            getSupportFragmentManager().beginTransaction().replace(R.id.diy_panel, backgroundFragment, "background").commitNow();
        } else {
            backgroundFragment = (BackgroundFragment) getSupportFragmentManager().findFragmentByTag("background");
        }
        // Set on both paths because a restored fragment is a new instance and does not keep this
        // field.
        backgroundFragment.pickerListener = new BackgroundPickerImpl(this);
        ((SeekBar) findViewById(R.id.diy_blur)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user count; progress changed in code neither marks the theme
                // unsaved nor starts a blur.
                if (fromUser) {
                    customTheme.isSaved = false;
                    customTheme.blur = progress;
                    // The blur work is posted to the bar's message queue rather than run inside
                    // this callback.
                    seekBar.post(new ApplyBlurTask(TortaRenActivity.this, customTheme));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        findViewById(R.id.diy_save).setOnClickListener(v -> save());
        findViewById(R.id.diy_tab_background).setOnClickListener(v -> showPanel(backgroundFragment, "background"));
        // Reuses the sound panel held under "sound" and creates it only the first time, but gives
        // it a new bridge on every tap.
        findViewById(R.id.diy_tab_sound).setOnClickListener(v -> {
            CustomSoundFragment soundFragment = (CustomSoundFragment) getSupportFragmentManager().findFragmentByTag("sound");
            if (soundFragment == null) {
                soundFragment = new CustomSoundFragment();
            }
            soundFragment.listener2 = new ThemeCreatorBridge(this);
            showPanel(soundFragment, "sound");
        });
        // Runs on every onCreate, recreation included, with no average colour and no follow-up
        // Runnable.
        setBackgroundImage(Uri.parse(DEFAULT_BACKGROUND), null, false, "default");
        String source = getIntent().getStringExtra("source");
        CustomThemeTracker.trackCustomPage(getApplication(), source == null ? "diy" : source);
    }

    /** Shows one panel (backgrounds or sounds) under the preview and hides the others. */
    public final void showPanel(Fragment fragment, String tag) {
        // Hides every added fragment except the target, then shows or adds the target, all in one
        // transaction so both changes apply together.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment shown : getSupportFragmentManager().getFragments()) {
            if (shown != fragment) {
                transaction.hide(shown);
            }
        }
        // A panel added by an earlier call is only shown again, which keeps its state. A new one
        // is added under its tag so that findFragmentByTag finds it later.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.diy_panel, fragment, tag);
        }
        // Unlike the commitNow in onCreate, commit only schedules the change, and it applies after
        // this method returns.
        transaction.commit();
    }

    /**
     * Loads a picture as the theme's background; with averageColor its average colour becomes the
     * key popup colour.
     */
    public final void setBackgroundImage(Uri uri, Runnable onLoaded, boolean averageColor, String type) {
        // Recorded before the load starts, so it always names the latest request.
        pickedType = type;
        // Decodes on the shared thread pool rather than AsyncTask's default serial executor, so
        // this load does not wait behind other tasks; averageColor is the task's only parameter.
        new BitmapLoadTask(getApplication(), uri, new TortaRenActivity$BackgroundLoadCallback(this, onLoaded))
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, averageColor);
    }

    /** Drops the current picture and any running effect before a new picture loads. */
    public final void resetPreview() {
        // Cancelling with true interrupts a running task, and dropping the reference lets the next
        // applyBlur start without cancelling anything.
        if (effectTask != null) {
            effectTask.cancel(true);
            effectTask = null;
        }
        originalBackground = null;
        processedBackground = null;
    }

    /**
     * Only the preview keys change; customTheme is left as it is.
     */
    public final void applyPopupBackgroundColor(int color) {
        preview.setKeyBackgroundColor(color);
    }

    /**
     * Stores the blur even when no picture is decoded yet, so save still carries it. With a
     * picture, it replaces any running task with a new one over the unblurred original, so blurs
     * never stack. For example, dragging to 10 and then 20 cancels the 10 task and blurs the
     * original by 20.
     */
    public final void applyBlur(int blur, boolean fromUser) {
        customTheme.blur = blur;
        if (originalBackground == null) {
            return;
        }
        if (effectTask != null) {
            effectTask.cancel(true);
        }
        effectTask = new ThemeBackgroundTask(this, originalBackground, 1f, blur, new TortaRenActivity$EffectCallback(this));
        effectTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public final void applyBlurAndBrightness(int blur, int brightness) {
        // Brightness only sets a colour filter on the preview view at once, while the blur goes
        // through the background task.
        customTheme.brightness = brightness;
        preview.setBrightness(brightness);
        applyBlur(blur, true);
    }

    public final void refreshPreview() {
        preview.refresh();
    }

    /**
     * The Refreshable entry point; it only forwards to the preview.
     */
    @Override
    public void refresh() {
        refreshPreview();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed screens change nothing, so a cancelled save leaves isSaved as it
        // was.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Request 0 carries no picture in its result, so the picture is read from the Uri the
        // background panel kept in imageUri.
        if (requestCode == 0) {
            startActivityForResult(ImageCropActivity.createIntent(this, backgroundFragment.imageUri), REQUEST_CROP);
        } else if (requestCode == 1 && data != null && data.getData() != null) {
            startActivityForResult(ImageCropActivity.createIntent(this, data.getData()), REQUEST_CROP);
        } else if (requestCode == REQUEST_CROP && data != null && data.getData() != null) {
            // The cropped picture's Uri goes to the background panel with the type "crop".
            backgroundFragment.onImageChosen(data.getData(), "crop");
        } else if (requestCode == REQUEST_SAVE) {
            // The save screen saved its copy of the theme: this one is saved too.
            customTheme.isSaved = true;
        }
    }

    /**
     * Writes the shown picture where the DIY theme reads its keyboard background, then opens the
     * save screen with the theme.
     */
    public final void save() {
        // Prefers the picture with effects. With neither picture decoded, nothing is written and
        // the save screen still opens.
        Bitmap bitmap = processedBackground != null ? processedBackground : originalBackground;
        if (bitmap != null) {
            // The name comes from the theme's timeStamp, so saving twice overwrites the same file
            // in the app's private "custom_theme" folder.
            File file = new File(getDir("custom_theme", MODE_PRIVATE), customTheme.timeStamp + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // JPEG at quality 100; try-with-resources closes the stream even when the write
                // fails.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                // A failed write stops here, and the save screen does not open.
                showToast(R.string.apply_failed_tip);
                return;
            }
        }
        // The save screen is named by a class string, and it receives a JSON copy of the theme,
        // not the object itself.
        Intent intent = new Intent().setClassName(this, "com.bralerix.tortaren.DiyThemeSaveActivity");
        intent.putExtra("custom_theme", new Gson().toJson(customTheme));
        // REQUEST_SAVE lets onActivityResult mark this theme saved when that screen returns
        // RESULT_OK.
        startActivityForResult(intent, REQUEST_SAVE);
    }

    @Override
    public void onBackPressed() {
        // With unsaved changes the editor asks first: Discard finishes it, and Cancel keeps it
        // open.
        if (customTheme.isSaved) {
            super.onBackPressed();
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(R.string.diy_discard_changes)
                .setPositiveButton(R.string.diy_discard, (dialog, which) -> finish())
                .setNegativeButton(R.string.dialog_cancel, null)
                .show();
    }
}
