/*
 * Toolbar sticker entry. Binding stores the EntryModel, attaches the StickerClickListener and
 * subscribes to the EventBus; a type-21 ClipboardEvent then schedules a StickerIconRunnable on the
 * parent view to refresh the remote icon. onUnbind ends the subscription. Both helper classes read
 * and write lastIconUrl, and StickerIconRunnable also builds and reuses requestOptions.
 */
package app.keyboard.toolbar;

import com.bralerix.inputmethod.keyboard.ui.model.EntryModel;

import feature.config.FeatureConfigManager;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import entries.BaseEntry;
import event.ClipboardEvent;

public final class StickerEntry extends BaseEntry {
    public StickerClickListener clickListener = new StickerClickListener(this);
    public EntryModel entryModel;
    public String lastIconUrl = null;
    public com.bumptech.glide.request.RequestOptions requestOptions;

    /**
     * True only when the feature config value sticker_icon_time is exactly "1"; the default "2"
     * gives false. The entry argument is only null-checked.
     */
    public static boolean isStickerIconEnabled(StickerEntry stickerEntry) {
        Objects.requireNonNull(stickerEntry);
        ExecutorService executorService = FeatureConfigManager.executor;
        return FeatureConfigManager.InstanceHolder.instance.getString("sticker_icon_time", "2").equals("1");
    }

    public StickerEntry() {
        super(1);
    }

    @Override
    public final void onUnbind() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onBind(EntryModel dataModel) {
        entryModel = dataModel;
        holder.setClickListener(clickListener);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ClipboardEvent clipboardEvent) {
        if (clipboardEvent.type == 21) {
            parentView.post(new StickerIconRunnable(this));
        }
    }
}
