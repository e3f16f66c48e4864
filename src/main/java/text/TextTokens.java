/*
 * Four separate code-point buffers, each starting with room for 48. They share no array, so
 * copying into one leaves the others alone.
 */
package text;

/**
 * The code points of the editor text around the cursor: committed, being composed, before and
 * after it.
 */
public final class TextTokens {
    public final TokenList committed = new TokenList(48);
    public final TokenList composing = new TokenList(48);
    public final TokenList prefix = new TokenList(48);
    public final TokenList suffix = new TokenList(48);
}
