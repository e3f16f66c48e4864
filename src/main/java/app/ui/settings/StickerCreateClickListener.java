/*
 * Click handler for PopularStickerFragment's create button: it logs an analytics event, then opens
 * Sticker2CreateStickerActivity.
 */
package app.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.analytics.EventLogger;
import com.bralerix.ui.Sticker2CreateStickerActivity;

public final class StickerCreateClickListener implements View.OnClickListener {

    public final PopularStickerFragment fragment;

    @Override
    public final void onClick(View view) {
        String str = EventLogger.kbLanguage;
        EventLogger.EventParams params = new EventLogger.EventParams();
        this.fragment.getContext();
        // The event is logged with empty params before the activity starts, so the click is
        // counted even if the launch throws.
        EventLogger.logEvent("sticker_store", "enter_create_sticker_page_btn", "click", params);
        Context context = this.fragment.getContext();
        int i = Sticker2CreateStickerActivity.REQUEST_CODE;
        Intent intent = new Intent(context, Sticker2CreateStickerActivity.class);
        this.fragment.startActivity(intent);
    }

    public StickerCreateClickListener(PopularStickerFragment fragment) {
        this.fragment = fragment;
    }
}
