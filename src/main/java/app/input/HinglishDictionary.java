/*
 * An in-memory dictionary named "hinglish" with type "main", created in memory by the constructor.
 * It never loads from storage because both load hooks are empty, and it reports neither content
 * changes nor a need to reload before writing.
 */
package app.input;

import android.content.Context;

import com.android.inputmethod.core.dictionary.internal.ExpandableBinaryDictionary;

import java.util.Locale;

public final class HinglishDictionary extends ExpandableBinaryDictionary {
    public HinglishDictionary(Context context, Locale locale) {
        super(context, "hinglish", locale, "main");
        createOnMemoryBinaryDictionaryLocked();
    }

    @Override
    public final void loadInitialContentsLocked() {}

    @Override
    public final void loadDictionaryAsync() {}

    @Override
    public final boolean needsToReloadBeforeWriting() {
        return false;
    }

    @Override
    public final boolean hasContentChanged() {
        return false;
    }
}
