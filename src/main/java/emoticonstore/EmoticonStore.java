/*
 * Each list of titles is stored as one preference list. Each added pack is stored as Gson JSON
 * under a key built from its title, with its text faces in a separate list. The readers return
 * fresh ArrayList copies, so editing a returned list changes nothing until saveList is called.
 */
package emoticonstore;

import com.bralerix.inputmethod.keyboard.ui.model.EmoticonEntity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import util.Prefs;

/**
 * The emoticon packs on this device, kept in the preferences: the titles of the added packs, the
 * upper-cased titles of the hidden built-in packs, and each added pack with its text faces.
 */
public final class EmoticonStore {
    private static final String KEY_ADDED = "emoticon_added_titles";
    private static final String KEY_HIDDEN = "emoticon_hidden_titles";

    public static ArrayList<String> getList(boolean hidden) {
        return new ArrayList<>(Prefs.getList(String.class, hidden ? KEY_HIDDEN : KEY_ADDED));
    }

    public static void saveList(List<String> titles, boolean hidden) {
        Prefs.putList(titles, String.class, hidden ? KEY_HIDDEN : KEY_ADDED);
    }

    public static void addToList(String title, boolean hidden) {
        ArrayList<String> titles = getList(hidden);
        // A title already present is left alone and nothing is written, so repeated adds create no
        // duplicates.
        if (!titles.contains(title)) {
            titles.add(title);
            saveList(titles, hidden);
        }
    }

    public static EmoticonEntity getEmoticon(String title) {
        String json = Prefs.getString("emoticon_" + title);
        // A missing pack gives null rather than an empty entity.
        return json == null ? null : new Gson().fromJson(json, EmoticonEntity.class);
    }

    public static ArrayList<String> getTexts(String title) {
        return new ArrayList<>(Prefs.getList(String.class, "emoticon_texts_" + title));
    }

    /**
     * Adds a downloaded pack and its text faces.
     */
    public static void saveEmoticon(EmoticonEntity entity, List<String> texts) {
        // The caller's entity is changed to type 1 before saving. The pack and its texts are
        // written before the title joins the added list, and a pack with the same title is
        // overwritten.
        entity.type = 1;
        Prefs.putString("emoticon_" + entity.title, new Gson().toJson(entity));
        Prefs.putList(texts, String.class, "emoticon_texts_" + entity.title);
        addToList(entity.title, false);
    }
}
