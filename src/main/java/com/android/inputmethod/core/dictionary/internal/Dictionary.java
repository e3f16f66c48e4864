/*
 * Each dictionary's type string is fixed at construction. The shared
 * DICTIONARY_APPLICATION_DEFINED instance lets callers tag app-offered words without building a
 * new one each time.
 */
package com.android.inputmethod.core.dictionary.internal;

/**
 * A source of suggested words, named by its type; words that the app itself offers come from the
 * application-defined one.
 */
public class Dictionary {
    public static final String TYPE_APPLICATION_DEFINED = "application_defined";
    public static final Dictionary DICTIONARY_APPLICATION_DEFINED = new Dictionary(TYPE_APPLICATION_DEFINED);

    public final String dictType;

    public Dictionary(String dictType) {
        this.dictType = dictType;
    }
}
