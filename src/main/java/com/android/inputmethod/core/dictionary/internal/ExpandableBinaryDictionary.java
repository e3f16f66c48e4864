/*
 * Subclasses supply loading and change checks, and this class holds the word map, context, name
 * and locale.
 */
package com.android.inputmethod.core.dictionary.internal;

import android.content.Context;

import java.util.HashMap;
import java.util.Locale;

/**
 * A dictionary the keyboard fills at run time, kept in memory; subclasses load its first contents
 * and say when it must be read again.
 */
public abstract class ExpandableBinaryDictionary extends Dictionary {
    public final Context context;
    public final String name;
    public final Locale locale;
    /**
     * Null until createOnMemoryBinaryDictionaryLocked runs.
     */
    public HashMap<String, Integer> words;

    public ExpandableBinaryDictionary(Context context, String name, Locale locale, String dictType) {
        super(dictType);
        this.context = context;
        this.name = name;
        this.locale = locale;
    }

    /**
     * Each call replaces the map, so every earlier word and its count is dropped.
     */
    public void createOnMemoryBinaryDictionaryLocked() {
        words = new HashMap<>();
    }

    public abstract void loadInitialContentsLocked();

    public abstract void loadDictionaryAsync();

    public abstract boolean needsToReloadBeforeWriting();

    public abstract boolean hasContentChanged();
}
