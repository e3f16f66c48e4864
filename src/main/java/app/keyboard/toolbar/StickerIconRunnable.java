/*
 * Loads the remote sticker icon named in the feature config into an overlay on the sticker entry,
 * running on the UI thread after a type-21 event. A load starts only when the entry's model names
 * a theme image the current theme cannot supply and the config URL passes the last-shown check.
 * When the icon feature is on and the URL equals the one saved as dismissed, the load is skipped
 * and the URL is recorded as handled. Glide fetches the bitmap, and the callback reuses or creates
 * the centred mask ImageView and records the URL.
 */
package app.keyboard.toolbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.keyboard.theme.ThemeManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ikeyboard.theme.pink.roses.R;
import appcontext.AppContextHolder;
import feature.config.FeatureConfigManager;
import prefs.PrefsStore;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

public final class StickerIconRunnable implements Runnable {
    public final StickerEntry entry;

    public StickerIconRunnable(StickerEntry entry) {
        this.entry = entry;
    }

    @Override
    public final void run() {
        ExecutorService executorService = FeatureConfigManager.executor;
        String stickerIconUrl = FeatureConfigManager.InstanceHolder.instance.getString("sticker_icon", null);
        ThemeManager theme = ThemeManager.Holder.instance;
        if (entry.entryModel.getThemeImageName() != null && theme.getThemeDrawable(entry.entryModel.getThemeImageName()) == null) {
            // && binds tighter than ||, so a null lastIconUrl always passes, even with a null or
            // empty config URL; otherwise the URL must be non-empty and different. Example: last
            // "a" with config "a" skips, and last "a" with config "b" loads.
            if (entry.lastIconUrl == null || !entry.lastIconUrl.equals(stickerIconUrl) && !TextUtils.isEmpty(stickerIconUrl)) {
                if (StickerEntry.isStickerIconEnabled(entry)) {
                    Objects.requireNonNull(entry);
                    // The user already dismissed this icon
                    if (stickerIconUrl != null && stickerIconUrl.equals(PrefsStore.getString(AppContextHolder.getInstance().getContext().getApplicationContext(), "ignore_sticker_icon_theme_url", ""))) {
                        entry.lastIconUrl = stickerIconUrl;
                        // Returning here also skips the visibility call at the end.
                        return;
                    }
                }
                // Options are built once per entry and reused: the disk cache keeps everything,
                // and the default background colour shows while loading and on error.
                if (entry.requestOptions == null) {
                    entry.requestOptions = new com.bumptech.glide.request.RequestOptions();
                    entry.requestOptions.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
                    entry.requestOptions.placeholder(R.color.item_default_background);
                    entry.requestOptions.error(R.color.item_default_background);
                }
                RequestBuilder requestBuilder = Glide.with(entry.holder.getContext()).asBitmap().apply(entry.requestOptions).load(stickerIconUrl);
                requestBuilder.into(new com.bumptech.glide.request.target.SimpleTarget() {
                    @Override
                    public final void onResourceReady(@NonNull Object o, @Nullable com.bumptech.glide.request.transition.Transition transition) {
                        Bitmap bitmap = (Bitmap) o;
                        ImageView imageView = (ImageView) StickerIconRunnable.this.entry.holder.findHolder(R.id.entry_image_mask).targetView;
                        // The mask view is created when absent, as on the first load or after
                        // StickerClickListener removed it.
                        if (imageView == null) {
                            Context applicationContext = AppContextHolder.getInstance().getContext();
                            imageView = new ImageView(applicationContext);
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                            imageView.setLayoutParams(layoutParams);
                            imageView.setScaleType(ImageView.ScaleType.CENTER);
                            imageView.setId(R.id.entry_image_mask);
                            StickerIconRunnable.this.entry.holder.addChild(imageView);
                        }
                        imageView.setImageBitmap(bitmap);
                        // lastIconUrl changes only on success, so a failed load is tried again on
                        // the next type-21 event.
                        StickerIconRunnable.this.entry.lastIconUrl = stickerIconUrl;
                    }
                });
            }
        }
        // Reached whether or not a load started, except after the dismissed-URL return.
        this.entry.holder.setVisibility(View.VISIBLE);
    }
}
