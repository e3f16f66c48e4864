/*
 * Produces three default suggestions drawn from a fixed, locale-dependent list of ten words and
 * forwards suggestion and emoji interactions to its trackers. UI positions 0, 1 and 2 are reported
 * as indices 2, 1 and 3 for both kinds of suggestion click. Emoji events pass only for positions 1
 * and 2, and only when the emoji trace config is on. Tracker state lives in one lazily created
 * shared instance.
 */
package app.tracking;

import app.input.AppLocale;
import app.suggest.ChoiceData;

import com.android.inputmethod.core.dictionary.internal.Dictionary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

public final class WordSuggester {
    public static WordSuggester instance;

    // Trackers used to monitor user interaction with suggestions
    public TopStripTracker stripTracker = new TopStripTracker();
    public PlainTracker plainTracker = new PlainTracker();
    public SuggestTracker suggestTracker = new SuggestTracker();

    /**
     * Each call draws fresh random indices, so repeated calls can return different words in the
     * same slots.
     */
    public final ChoiceData createSuggestions() {
        Objects.requireNonNull(suggestTracker);
        ArrayList<ChoiceData.Suggestion> list = new ArrayList<>();
        
        List<String> candidates = getCandidatesForRandom();

        // Pick one word from each of the index ranges 0-2, 3-6 and 7-9
        ArrayList<String> picks = new ArrayList<>();
        // Every locale branch yields exactly ten words, so the highest index drawn, 9, stays in
        // range; for "de" the picks come from ja/ich/ok, then was/und/das/du, then wie/ne/aber.
        picks.add(candidates.get(new Random().nextInt(3)));
        picks.add(candidates.get(new Random().nextInt(4) + 3));
        picks.add(candidates.get(new Random().nextInt(3) + 7));

        // Picks keep their slot order, so the low-range word comes first and the high-range word
        // last.
        for (String word : picks) {
            list.add(new ChoiceData.Suggestion(word, null, Integer.MAX_VALUE, 6,
                    Dictionary.DICTIONARY_APPLICATION_DEFINED, -1, -1));
        }
        
        return new ChoiceData(list, false, false, false);
    }

    /**
     * Word order in each branch matters because createSuggestions reads words by position; adding
     * or removing a word in any branch shifts or breaks those index ranges.
     */
    private List<String> getCandidatesForRandom() {
        Locale currentLocale = AppLocale.INSTANCE.getLocale();
        String locale;
        // A null locale gives an empty language string, which matches no branch and so gets the
        // final word list.
        if (currentLocale != null) {
            locale = currentLocale.getLanguage();
        } else {
            locale = "";
        }
        List<String> words = new ArrayList<>();

        // Branches are tested in order and the first match wins; any unlisted language falls
        // through to the last list.
        if ("in".equals(locale) || locale.startsWith("in_")) {
            Collections.addAll(words, "iya", "aku", "ya", "ok");
            Collections.addAll(words, "oh", "di", "iyo", "y");
            words.add("gk");
            words.add("apa");
        } else if ("es".equals(locale) || locale.startsWith("es_")) {
            Collections.addAll(words, "si", "y", "no", "ya");
            Collections.addAll(words, "que", "hola", "yo", "pero");
            words.add("te");
            words.add("a");
        } else if ("pt".equals(locale) || locale.startsWith("pt_")) {
            Collections.addAll(words, "eu", "e", "ta", "não");
            Collections.addAll(words, "oi", "vou", "sim", "to");
            words.add("a");
            words.add("bom");
        } else if ("de".equals(locale) || locale.startsWith("de_")) {
            Collections.addAll(words, "ja", "ich", "ok", "was");
            Collections.addAll(words, "und", "das", "du", "wie");
            words.add("ne");
            words.add("aber");
        } else if ("fr".equals(locale) || locale.startsWith("fr_")) {
            Collections.addAll(words, "oui", "ok", "je", "tu");
            Collections.addAll(words, "hhh", "et", "merci", "mais");
            words.add("non");
            words.add("c'est");
        } else if ("ru".equals(locale) || locale.startsWith("ru_")) {
            Collections.addAll(words, "я", "а", "ну", "да");
            Collections.addAll(words, "не", "ты", "это", "привет");
            words.add("хорошо");
            words.add("так");
        } else if ("tl".equals(locale) || locale.startsWith("tl_")) {
            Collections.addAll(words, "ok", "wala", "di", "ano");
            Collections.addAll(words, "haha", "i", "sige", "sa");
            words.add("hindi");
            words.add("may");
        } else if ("ar".equals(locale) || locale.startsWith("ar_")) {
            Collections.addAll(words, "لا", "انا", "اي", "بس");
            Collections.addAll(words, "مش", "اه", "والله", "الله");
            words.add("انت");
            words.add("ايه");
        } else if ("iw".equals(locale) || locale.startsWith("iw_")) {
            Collections.addAll(words, "אני", "לא", "מה", "כן");
            Collections.addAll(words, "זה", "טוב", "את", "אז");
            words.add("אבל");
            words.add("יש");
        } else if ("fa".equals(locale) || locale.startsWith("fa_")) {
            Collections.addAll(words, "سلام", "من", "اره", "نه");
            Collections.addAll(words, "تو", "باشه", "خب", "ن");
            words.add("چرا");
            words.add("از");
        } else if ("ur".equals(locale) || locale.startsWith("ur_")) {
            Collections.addAll(words, "انا", "لا", "مش", "الله");
            Collections.addAll(words, "م", "ا", "انت", "بس");
            words.add("طب");
            words.add("هو");
        } else {
            Collections.addAll(words, "I", "ok", "I'm", "no");
            Collections.addAll(words, "yes", "lol", "oh", "you");
            words.add("how");
            words.add("hi");
        }
        return words;
    }

    /**
     * The unsynchronized check skips locking once the instance exists, and the second check inside
     * the lock stops two threads from each creating one.
     */
    public static WordSuggester getInstance() {
        if (instance == null) {
            synchronized (WordSuggester.class) {
                if (instance == null) instance = new WordSuggester();
            }
        }
        return instance;
    }

    /**
     * Reset and refresh both delegate to the same synchronized Korean-language call on the strip
     * tracker.
     */
    public final void resetKoreanLanguage() {
        stripTracker.applyKoreanLanguage();
    }

    public final void refreshKoreanLanguage() {
        stripTracker.applyKoreanLanguage();
    }

    /**
     * Maps the UI position (0, 1, 2) to the reported item index (2, 1, 3).
     */
    public final void logDefaultSuggestClickByType(int position) {
        // Any other position logs nothing.
        switch (position) {
            case 0: suggestTracker.logDefaultSuggestClick(2); break;
            case 1: suggestTracker.logDefaultSuggestClick(1); break;
            case 2: suggestTracker.logDefaultSuggestClick(3); break;
        }
    }

    public final void onEmojiAppear(int position) {
        // The config value is read on every call, so a change takes effect on the next event.
        if (suggestTracker.isEmojiTraceEnabled()) {
            // Other positions are ignored; 1 and 2 pass through unchanged as the timing value.
            switch (position) {
                case 1: suggestTracker.logEmojiAppear(1); break;
                case 2: suggestTracker.logEmojiAppear(2); break;
            }
        }
    }

    public final void onEmojiClick(int position) {
        // Gated like onEmojiAppear but not throttled, so every qualifying click is logged.
        if (suggestTracker.isEmojiTraceEnabled()) {
            switch (position) {
                case 1: suggestTracker.logEmojiClick(1); break;
                case 2: suggestTracker.logEmojiClick(2); break;
            }
        }
    }

    /**
     * canDelete is reported as same_with_user_input, 1 for true and 0 for false; positions outside
     * 0 to 2 log nothing.
     */
    public final void logSuggestWordClickByType(int position, boolean canDelete) {
        switch (position) {
            case 0: suggestTracker.logSuggestWordClick(2, canDelete ? 1 : 0); break;
            case 1: suggestTracker.logSuggestWordClick(1, canDelete ? 1 : 0); break;
            case 2: suggestTracker.logSuggestWordClick(3, canDelete ? 1 : 0); break;
        }
    }

    /**
     * Clears the tracker's active flag while holding its lock.
     */
    public final void deactivateSuggestTracker() {
        // Reading the field once into a local keeps the locked object and the written object the
        // same, even if the field is reassigned meanwhile.
        SuggestTracker t = this.suggestTracker;
        synchronized (t) {
            t.active = false;
        }
    }

    public final void ensurePlainTracker() {
        // Throws NullPointerException when plainTracker is null; otherwise has no effect.
        Objects.requireNonNull(plainTracker);
    }

}
