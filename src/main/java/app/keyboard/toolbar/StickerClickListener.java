/*
 * Handles taps on the toolbar sticker entry: opens the emoji board with an intent carrying the
 * entry's red-dot flag and a toolbar-sticker source, then posts a type-3 ClipboardEvent. When the
 * sticker icon feature is on, it also saves the entry's current icon URL as dismissed and removes
 * the icon overlay. StickerIconRunnable checks that saved URL before loading the same icon again.
 */
package app.keyboard.toolbar;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import board.BoardType;
import prefs.PrefsStore;
import com.ikeyboard.theme.pink.roses.R;
import appcontext.AppContextHolder;
import floating.FloatSettings;

import app.tracking.WordSuggester;

import org.greenrobot.eventbus.EventBus;

public final class StickerClickListener implements View.OnClickListener {
    private final StickerEntry entry;

    public StickerClickListener(StickerEntry entry) {
        this.entry = entry;
    }

    @Override
    public final void onClick(View view) {
        WordSuggester.getInstance().refreshKoreanLanguage();
        Intent intent = new Intent();
        intent.putExtra("red_dot", entry.entryModel.isRedDot());
        intent.putExtra("source", "toolbar_sticker");
        FloatSettings.showBoard(BoardType.BOARD_EMOJI, intent);
        EventBus.getDefault().post(new event.ClipboardEvent(3, null));
        if (StickerEntry.isStickerIconEnabled(entry)) {
            // Remember the dismissed icon and remove its overlay
            String ignoreStr = entry.lastIconUrl;
            // lastIconUrl is null until StickerIconRunnable has loaded or skipped an icon, and
            // that value is passed on unchanged.
            PrefsStore.putString(AppContextHolder.getInstance().getContext().getApplicationContext(), "ignore_sticker_icon_theme_url", ignoreStr);
            ImageView imageView = (ImageView) entry.holder.findHolder(R.id.entry_image_mask).targetView;
            if (!(imageView == null || !(entry.holder.targetView instanceof ViewGroup))) {
                ((ViewGroup) entry.holder.targetView).removeView(imageView);
            }
        }
    }
}
