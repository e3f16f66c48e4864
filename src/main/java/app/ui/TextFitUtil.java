/*
 * Text measurement helpers for keyboard labels. fitsWidth decides whether a string fits a width,
 * if necessary by shrinking its horizontal text scale. computeScale and measureWidth find the
 * scale factor that would make a TextView's text fit. splitEmojiTokens looks up the emoji service
 * and groups the tail of a string into EmojiWord objects.
 */
package app.ui;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.TextView;

import com.ikeyboard.theme.pink.roses.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;


import service.ServiceLocator;
import service.ServiceType;

import app.messaging.EmojiData;

import appcontext.AppContextHolder;

/**
 * Tests if a certain text fits within a certain width on the keyboard, based on global state.
 */
public final class TextFitUtil {

    /**
     * Splits the last characters of the input into emoji tokens.
     */
    public static void splitEmojiTokens(final String data) {

        if (TextUtils.isEmpty(data)) {
            return;
        }

        String emoji = data;

        int length = data.length();
        // Only the last 14 characters are examined; for example, a 20-character input keeps
        // characters 6 to 19.
        if (length > 14) {
            emoji = data.substring(length - 14);
        }

        EmojiData emojiData = (EmojiData) ServiceLocator.get(ServiceType.SERVICE_EMOJI);
        // Throws NullPointerException when the locator yields no emoji service, even though the
        // result is not used afterwards.
        Objects.requireNonNull(emojiData);
        List<EmojiData.EmojiWord> emojiWords;
        if (TextUtils.isEmpty(emoji)) {
            emojiWords = null;
        } else {
            emojiWords = new ArrayList<>();
            for (int i = 0; i < emoji.length(); i++) {
                // After the first character has created a word, the list is never empty again.
                // Every later character is therefore appended to that same word, so the list ends
                // with one word holding the whole tail.
                if (emojiWords.size() > 0) {
                    int last = emojiWords.size() - 1;
                    EmojiData.EmojiWord word = emojiWords.get(last);
                    word.text = word.text + emoji.substring(i, i + 1);
                    emojiWords.set(last, word);
                } else {
                    EmojiData.EmojiWord word = new EmojiData.EmojiWord();
                    word.text = emoji.substring(i, i + 1);
                    emojiWords.add(word);
                }
            }
        }
        if (emojiWords != null && emojiWords.size() > 0) {
            int count = emojiWords.size();
            Objects.requireNonNull(emojiWords.get(count - 1));
        }
    }

    public static boolean fitsWidth(int maxWidth, final String uiString, final Paint p) {

        final float fontScale = 0.9f;
        final float minOffset = 0.8f;

        // The cast applies to the dimension before the doubling. For example, maxWidth 200 and a
        // margin of 10 px give an inner width of 200 - 10*2 = 180.
        final int lengthOfTwoCharsOnContainer = maxWidth - (int) AppContextHolder.getInstance().getContext().getResources().getDimension(R.dimen.language_on_spacebar_horizontal_margin) * 2;
        p.setTextScaleX(fontScale); // test initial status
        final float textWidth = p.measureText(uiString);
        // The first test is made at scale 0.9 against the full maxWidth; later tests use the
        // narrower inner width.
        if (textWidth < maxWidth) return true;
        float actualScaleDecrease = (float) lengthOfTwoCharsOnContainer / textWidth;
        // For example, a width of 210 gives 180/210 ≈ 0.857, which is accepted, while 240 gives
        // 0.75, which is below 0.8 and rejected without re-measuring.
        if (actualScaleDecrease < minOffset) return false; // too long

        // The paint keeps whatever text scale was set last, so callers that draw with it
        // afterwards get the tested scale.
        p.setTextScaleX(actualScaleDecrease);
        return p.measureText(uiString) < (float) lengthOfTwoCharsOnContainer;
    }

    public static float computeScale(TextView t, int w) {
        // The scale is reset to 1 first, so a scale left on the shared paint by an earlier call
        // does not shrink the measurement.
        t.getPaint().setTextScaleX(1f);

        final int tw = measureWidth(t.getText(), t.getPaint());
        if (tw <= w) return 1f;

        // The result is at most 1; for example, width 150 and text width 200 give 0.75.
        return (float) w / (float) tw;
    }

    public static int measureWidth(CharSequence text, TextPaint paint) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }

        // Math.round(x + 0.5) equals floor(x) + 1, so 99.2 becomes 100 and an exact 99.0 also
        // becomes 100. The result never underestimates the width.
        return Math.round(paint.measureText(text.toString()) + 0.5f);
    }
}
