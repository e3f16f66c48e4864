/*
 * Holds one snapshot of the text being typed: committed text, composing text, the text before and
 * after it, and a length. enabled is its only mutable field, and EMPTY is a shared blank snapshot
 * whose suffix is null.
 */
package app.input;

import android.text.TextUtils;

import text.TextTokens;
import text.TokenList;

public final class ComposingState {
    public final String committed;
    public final String composing;
    public final String prefix;
    public final String suffix;
    public boolean enabled;
    public final int length;

    public static final ComposingState EMPTY = new ComposingState(null,"", "", "", null, 0);

    public ComposingState(TextTokens tokens,String committed, String composing, String prefix, String suffix, int length) {
        TokenList mCommittedTextTokens = new TokenList(48);
        TokenList mComposingTextTokens = new TokenList(48);
        TokenList mPrefixTextTokens = new TokenList(48);
        TokenList mSuffixTextTokens = new TokenList(48);
        if (tokens != null) {
            mCommittedTextTokens.copyFrom(tokens.committed);
            mComposingTextTokens.copyFrom(tokens.composing);
            mPrefixTextTokens.copyFrom(tokens.prefix);
            mSuffixTextTokens.copyFrom(tokens.suffix);
        }
        this.committed = committed;
        this.composing = composing;
        this.prefix = prefix;
        this.enabled = true;
        this.suffix = suffix;
        this.length = length;
    }

    /**
     * True only when enabled, the composing text is non-empty and it differs from committed. For
     * example, committed "hel" with composing "hello" gives true, while equal strings or an empty
     * composing string give false.
     */
    public final boolean hasPendingChange() {
        return this.enabled
                && !TextUtils.isEmpty(this.composing)
                && !TextUtils.equals(this.committed, this.composing);
    }

}
