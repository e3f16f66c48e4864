/*
 * Lists the four suggestion strip color keys that ColorResolver redirects to a single suggested
 * word color.
 */
package themeres;

import app.util3.ActivityLaunchers;

import java.util.List;

public final class SuggestionColorKeys {

    public static final List<String> keys = ActivityLaunchers.listOfElements(new String[]{
                "SuggestionStripView_colorAutoCorrect",
                "SuggestionStripView_colorSuggested",
                "SuggestionStripView_colorTypedWord",
                "SuggestionStripView_colorValidTypedWord"
    });
}
