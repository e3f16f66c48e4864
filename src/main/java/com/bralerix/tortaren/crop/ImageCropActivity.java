/*
 * Runs the crop screen on BindingActivity. createBinding inflates the layout, initViews creates
 * the ImageCropViewModel and wires Done and Cancel, setupObservers links the view model's live
 * data to observers, and initData decodes the intent's Uri on a pool thread. viewModel must exist,
 * as initViews creates it, before setupObservers and initData use it. The decoded bitmap arrives
 * through bitmap, an unreadable picture through cropUpdate, and croppedImage carries the crop
 * result.
 */
package com.bralerix.tortaren.crop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProvider;

import com.ikeyboard.theme.pink.roses.R;
import com.lyft.android.scissors.CropBorderView;

import app.observer.ActivityObserver;
import app.observer.NavigationObserver;
import app.observer.UiStateObserver;
import app.ui.listeners.ActionClickListener;
import base.BindingActivity;
import databinding.ImageCropBinding;
import kotlin.Unit;
import theme.crop.BitmapFromUriCoroutine;
import theme.crop.ImageCropViewModel;

/**
 * Crops a camera or gallery picture (the intent's data) to the keyboard's shape; the result is the
 * saved picture's Uri as the result intent's data.
 */
public final class ImageCropActivity extends BindingActivity<ImageCropBinding> {
    public static final int INIT_FLAG = 0;
    public static final int INIT_MARKER = 0;
    public static final int REQUEST_CODE = 2;

    public ImageCropViewModel viewModel;

    /**
     * The picture travels as the intent's data, and initData reads it back with
     * getIntent().getData().
     */
    public static Intent createIntent(Context context, Uri uri) {
        return new Intent(context, ImageCropActivity.class).setData(uri);
    }

    public final ImageCropViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public ImageCropBinding createBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_image_crop, null, false);
        // The crop view shows the picture itself, so it is both the border view and the image.
        CropBorderView cropView = root.findViewById(R.id.crop_border_view);
        // The root is cast to FrameLayout, so the layout's root view must be one.
        return new ImageCropBinding((FrameLayout) root, cropView, cropView);
    }

    @Override
    public void initViews() {
        // The provider scopes the view model to this activity, so the same instance, with any
        // bitmap already posted, survives rotation.
        viewModel = new ViewModelProvider(this).get(ImageCropViewModel.class);
        findViewById(R.id.crop_done).setOnClickListener(new ActionClickListener(this, 1));
        // Finishing without setting a result returns RESULT_CANCELED, which the caller's
        // onActivityResult ignores.
        findViewById(R.id.crop_cancel).setOnClickListener(v -> finish());
    }

    @Override
    public void setupObservers() {
        viewModel.bitmap.observe(this, new UiStateObserver(this, 3));
        viewModel.croppedImage.observe(this, new NavigationObserver(this, 3));
        viewModel.cropUpdate.observe(this, new ActivityObserver(this, 2));
    }

    /** Decodes the picture off the main thread; one that can't be read closes the screen. */
    @Override
    public void initData() {
        Uri uri = getIntent().getData();
        Context context = getApplicationContext();
        // Runs on the shared AsyncTask pool. Results go out with postValue because setValue may be
        // called only on the main thread.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            // A null Uri skips decoding and counts as an unreadable picture. Otherwise the
            // coroutine's invokeSuspend is called directly on this pool thread, and its result is
            // cast to Bitmap.
            Bitmap bitmap = uri == null ? null : (Bitmap) new BitmapFromUriCoroutine(viewModel, uri, context, null).invokeSuspend(Unit.INSTANCE);
            if (bitmap == null) {
                // Unit carries no data; the event itself is the signal that the picture could not
                // be read.
                viewModel.mutableCropUpdate.postValue(Unit.INSTANCE);
            } else {
                viewModel.mutableBitmap.postValue(bitmap);
            }
        });
    }
}
