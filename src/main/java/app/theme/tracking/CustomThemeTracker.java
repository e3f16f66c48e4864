/*
 * Static helpers that log theme customization analytics through EventLogger; trackImageCrop also
 * keeps the last background URL and a one-shot first-click flag in static fields.
 */
package app.theme.tracking;

import android.app.Application;
import android.content.Context;

import app.analytics.EventLogger;
import com.bralerix.tortaren.model.Background;
import com.bralerix.tortaren.model.ButtonItem;

public final class CustomThemeTracker {
    public static String lastBackgroundUrl;
    public static boolean firstTimeClick;

    public static void trackCustomPage(Application app, String id) {
        String sender = EventLogger.kbLanguage;
        // The id becomes the event action, with empty params.
        EventLogger.logEvent("customized", id, "page", new EventLogger.EventParams());
    }

    public static void trackImageCrop(Application app, Background background, String action) {
        lastBackgroundUrl = background.background;
        EventLogger.EventParams params = new EventLogger.EventParams();
        params.put("url", background.background);
        params.put("action", action);
        // The flag is reported before it is cleared, so only a call made while it is true sends
        // "true"; later calls send "false" until it is set again.
        params.put("first_time_click", String.valueOf(firstTimeClick));
        if(firstTimeClick) {
            firstTimeClick = false;
        }
        EventLogger.logEvent("ImageCrop", "activity", "item", params);
    }

    public static void trackButtonClick(Context context, ButtonItem constructButtonItem, String eventCategory, String eventClick) {
        EventLogger.EventParams params = new EventLogger.EventParams();
        params.put("button_id", constructButtonItem.getId());
        params.put("action", eventCategory);
        params.put("type", eventClick);
        EventLogger.logEvent("custom_button", "button_click", "click", params);
    }
}
