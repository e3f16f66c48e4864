/*
 * Holds the strip's choices together with three fixed flags; size and get read straight through
 * the kept list.
 */
package app.suggest;

import com.android.inputmethod.core.dictionary.internal.Dictionary;

import java.util.ArrayList;

/**
 * The words offered on the suggestion strip, each with its score, kind and source dictionary.
 */
public final class ChoiceData {
    public final ArrayList<Suggestion> suggestions;
    public final boolean typedWordValid;
    public final boolean willAutoCorrect;
    public final boolean isObsolete;
    /** Whether the sampled choice includes the segment; null counts as yes. */
    public Boolean segmentFlag;

    public ChoiceData(ArrayList<Suggestion> suggestions, boolean typedWordValid, boolean willAutoCorrect,
                      boolean isObsolete) {
        // The caller's list is kept, not copied, so later changes to it show through size and get.
        this.suggestions = suggestions;
        this.typedWordValid = typedWordValid;
        this.willAutoCorrect = willAutoCorrect;
        this.isObsolete = isObsolete;
    }

    public int size() {
        return suggestions.size();
    }

    public String get(int index) {
        // Returns only the word text; an index outside 0 to size - 1 throws
        // IndexOutOfBoundsException.
        return suggestions.get(index).word;
    }

    /**
     * Every field is final and set once by the constructor; word is what the outer get returns.
     */
    public static final class Suggestion {
        public final String word;
        public final String prevWordsContext;
        public final int score;
        public final int kind;
        public final Dictionary sourceDictionary;
        public final int indexOfTouchPointOfSecondWord;
        public final int autoCommitFirstWordConfidence;

        public Suggestion(String word, String prevWordsContext, int score, int kind, Dictionary sourceDictionary,
                          int indexOfTouchPointOfSecondWord, int autoCommitFirstWordConfidence) {
            this.word = word;
            this.prevWordsContext = prevWordsContext;
            this.score = score;
            this.kind = kind;
            this.sourceDictionary = sourceDictionary;
            this.indexOfTouchPointOfSecondWord = indexOfTouchPointOfSecondWord;
            this.autoCommitFirstWordConfidence = autoCommitFirstWordConfidence;
        }
    }
}
