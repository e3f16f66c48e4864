/*
 * Checks a keyword against one shared, mutable static list of names.
 */
package keywords;

import java.util.ArrayList;
import java.util.List;

public final class KeywordList {
    public static List<String> names = new ArrayList<>();

    public static boolean contains(String keyword) {
        return names.contains(keyword);
    }
}
