/*
 * Keeps one shared history, built lazily by getInstance. It registers with the system clipboard,
 * so every copy on the device reaches onPrimaryClipChanged, which passes the first text to add.
 * add moves a repeated text to the front or inserts a new one, then saves the whole list as JSON
 * in preferences and tells every listener. The constructor loads that JSON back, so the history
 * survives restarts. The listeners list and the single changeListener both hear of changes, and
 * changeListener also hears of every save.
 */
package clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;

import appcontext.AppContextHolder;

import util.Prefs;

import com.bralerix.model.app.ClipBoardItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The keyboard's clipboard history: every text copied on the device is kept (newest first, pinned
 * ones on top in the panel) and saved in preferences; listeners hear of each change.
 */
public final class ClipboardManager2 implements ClipboardManager.OnPrimaryClipChangedListener {
    /**
     * Created on first use by the synchronized getInstance, using the context that
     * AppContextHolder supplies.
     */
    public static ClipboardManager2 instance;

    /**
     * Newest first. add puts entries at the front, and save writes the list whole in this order.
     */
    public LinkedList<ClipBoardItem> items;
    /**
     * Copy-on-write, so a listener may add or remove listeners while being notified without
     * breaking the loop in notifyChanged.
     */
    public final CopyOnWriteArrayList<ClipboardListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * A single extra listener. save(false) calls it on its own, and notifyChanged calls it after
     * the list.
     */
    public ClipboardListener changeListener;
    /**
     * Both this and tipTimestamp are set to the moment of the latest add.
     */
    public long lastClipTime;
    public long tipTimestamp;
    public final SharedPreferences preferences;
    public final ClipboardManager systemClipboard;

    public interface ClipboardListener {
        void onClipboardUpdated(ClipBoardItem item);
    }

    public static synchronized ClipboardManager2 getInstance() {
        if (instance == null) {
            instance = new ClipboardManager2(AppContextHolder.getInstance().getContext());
        }
        return instance;
    }

    public ClipboardManager2(Context context) {
        preferences = context.getSharedPreferences("keyboard_clipboard", Context.MODE_PRIVATE);
        items = load();
        systemClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (systemClipboard != null) {
            // Registered only when the service exists. Without it no copies arrive, though add
            // still works when called directly.
            systemClipboard.addPrimaryClipChangedListener(this);
        }
    }

    /** The keyboard's clipboard switch (ClipSwitchCheckListener writes it). */
    public boolean isEnabled() {
        // Defaults to on when the preference was never written.
        return Prefs.getBoolean("pref_clip_switch", true);
    }

    public List<ClipBoardItem> getItems() {
        if (items == null) {
            items = new LinkedList<>();
        }
        return items;
    }

    @Override
    public void onPrimaryClipChanged() {
        ClipData clip = systemClipboard.getPrimaryClip();
        // Only the first item's text counts. Empty clips and clips with no text, such as a bare
        // URI, are skipped.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return;
        }
        add(clip.getItemAt(0).getText().toString());
    }

    /** A text already kept moves to the front with a new time, keeping its pin. */
    public void add(String content) {
        // Example: "   " trims to empty and is dropped, and so is any text while the switch is
        // off.
        if (!isEnabled() || content.trim().isEmpty()) {
            return;
        }
        long now = System.currentTimeMillis();
        ClipBoardItem item = null;
        for (ClipBoardItem kept : getItems()) {
            // The match is exact, so "abc" and "abc " are kept as separate entries.
            if (content.equals(kept.getContent())) {
                item = kept;
                break;
            }
        }
        if (item == null) {
            item = new ClipBoardItem(content, now);
        } else {
            // Removed before addFirst, so the text is kept only once.
            items.remove(item);
            item.setTimestamp(now);
        }
        // Example: with [b, a], adding "a" gives [a, b] and adding "c" then gives [c, a, b].
        items.addFirst(item);
        lastClipTime = now;
        tipTimestamp = now;
        // save(false) tells only changeListener, with null. notifyChanged then reports the item
        // itself to everyone.
        save(false);
        notifyChanged(item);
    }

    /** A changed item (time or pin) is saved and reported. */
    public void update(ClipBoardItem item) {
        save(false);
        notifyChanged(item);
    }

    /**
     * Writes the history; with notify the listeners hear of it too, else only the clear board's
     * count (the panel that removed or cleared items has already updated its own list).
     */
    public void save(boolean notify) {
        // The list is copied into an ArrayList and written whole as JSON. apply() finishes the
        // write in the background.
        preferences.edit().putString("items", new Gson().toJson(new ArrayList<>(getItems()))).apply();
        if (notify) {
            notifyChanged(null);
        } else if (changeListener != null) {
            changeListener.onClipboardUpdated(null);
        }
    }

    private void notifyChanged(ClipBoardItem item) {
        for (ClipboardListener listener : listeners) {
            listener.onClipboardUpdated(item);
        }
        if (changeListener != null) {
            changeListener.onClipboardUpdated(item);
        }
    }

    private LinkedList<ClipBoardItem> load() {
        // Nothing stored yet gives an empty history.
        String json = preferences.getString("items", null);
        if (json == null) {
            return new LinkedList<>();
        }
        // The TypeToken keeps the element type, so Gson builds ClipBoardItem objects. A null
        // result, as for an empty string, also gives an empty history.
        List<ClipBoardItem> saved = new Gson().fromJson(json, new TypeToken<List<ClipBoardItem>>() { }.getType());
        return saved == null ? new LinkedList<>() : new LinkedList<>(saved);
    }
}
