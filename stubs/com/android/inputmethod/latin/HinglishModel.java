package com.android.inputmethod.latin;

import android.util.SparseArray;

import java.util.concurrent.CountDownLatch;

/**
 * Stand-in for the native Hinglish transliteration model. No native library is part of this build,
 * so no model is ever opened: the handle stays 0 and there are no entries to load.
 */
public final class HinglishModel {
    public long handle;
    public String loadedDictionary;
    public final CountDownLatch loadLatch = new CountDownLatch(1);

    public static void loadEntries(HinglishModel model, SparseArray entries, String dictionaryName, int[] codes) {
    }
}
