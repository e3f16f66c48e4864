/*
 * Holds one dictionary type string, fixed at construction. Nothing else is stored.
 */
package com.android.inputmethod.core.dictionary.internal;

/**
 * A dictionary's type: "main", "user", "history" or "hot".
 */
public final class DictionaryInfo {
    public final String mDictType;

    public DictionaryInfo(String dictType) {
        mDictType = dictType;
    }
}
