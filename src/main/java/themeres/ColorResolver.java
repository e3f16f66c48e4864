/*
 * Maps theme color names to ARGB ints taken from the theme's res/colors.xml, which is parsed once
 * on the first lookup. Suggestion strip keys and the emoji functional key are redirected to other
 * names and resolved recursively. Any name not found yields 0.
 */
package themeres;

import android.graphics.Color;
import android.util.ArrayMap;
import android.util.Xml;

import kotlin.text.StringsKt;

import java.io.FileInputStream;

import org.xmlpull.v1.XmlPullParser;

import kotlin.jvm.internal.Intrinsics;

public final class ColorResolver {
    public final String basePath;
    /**
     * Set after the first parse attempt even if it failed, so a missing or broken file is never
     * read again and lookups return 0.
     */
    public boolean loaded;
    public final ArrayMap<String, Integer> colors;

    public ColorResolver(final String filePath) {
        super();
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        basePath = filePath;
        colors = new ArrayMap<String, Integer>();
    }

    public final int getColor(String key) {
        if (!loaded) {
            try {
                final XmlPullParser parser = Xml.newPullParser();
                parser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false);
                parser.setInput(new FileInputStream(basePath + "/res/colors.xml"), "utf-8");
                parser.nextTag();

                parser.require(2, (String) null, "resources");
                // Reads the root's children until the root's end tag. Nested content is consumed
                // by the two branches below.
                while (parser.next() != XmlPullParser.END_TAG) {
                    if (parser.getEventType() != XmlPullParser.START_TAG) {
                        continue;
                    }
                    String key1 = parser.getName();
                    String name = parser.getAttributeValue((String) null, "name");
                    // Only elements with a non-blank name attribute become color entries. Any
                    // other element is skipped with its whole subtree.
                    if (!(name == null || StringsKt.isBlank((CharSequence) name))) {
                        Intrinsics.checkNotNullExpressionValue(key1, "key");
                        parser.require(2, (String) null, key1);
                        String c = "";
                        String color = c;
                        // An element without text keeps the empty string. parseColor then throws,
                        // and the entry is not stored.
                        if (parser.next() == XmlPullParser.TEXT) {
                            color = parser.getText();
                            Intrinsics.checkNotNullExpressionValue(color, "parser.text");
                            parser.nextTag();
                        }
                        // A child element inside an entry makes this throw. The outer catch then
                        // stops parsing but keeps the entries stored so far.
                        parser.require(3, (String) null, key1);

                        Integer rgb;

                        try {
                            rgb = Color.parseColor(color);
                        } catch (Exception e) {
                            rgb = null;
                        }

                        if (rgb != null) {
                            // Example: a color named a with text #ff0000 stores 0xFFFF0000 under
                            // a. A later duplicate name overwrites the earlier one.
                            this.colors.put(name, rgb);
                        }
                    } else {
                        if (parser.getEventType() != XmlPullParser.START_TAG) {
                            throw new IllegalStateException();
                        }

                        // Skips a subtree by tracking depth. Example: for a, then b, then the end
                        // of b, then the end of a, the count goes 1, 2, 1, 0.
                        int countStartTags = 1;

                        while (countStartTags != 0) {
                            int next = parser.next();
                            if (next == XmlPullParser.START_TAG) {
                                countStartTags++;
                            } else if (next == XmlPullParser.END_TAG) {
                                countStartTags--;
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }

            loaded = true;
        }

        String theKey;
        // All four suggestion keys resolve to suggested_word_color. That name is not in the list,
        // so the recursion ends after one step.
        if (SuggestionColorKeys.keys.contains(key)) {
            theKey = "suggested_word_color";
        } else {
            if (Intrinsics.areEqual(key, "emojiFunctionalColor")) {
                theKey = "key_text_color_functional";
            } else {
                Integer valueInt = this.colors.get(key);
                // A missing name gives 0, which is fully transparent black.
                int r = valueInt != null ? valueInt : 0;
                return r;
            }
        }
        return getColor(theKey);
    }
}
