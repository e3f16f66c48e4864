/*
 * Shows a single text view as its entire content.
 */
package com.bralerix.ui;

import android.os.Bundle;
import android.widget.TextView;

/**
 * The developer options screen that the About screen opens when "pref_developer_options" is set;
 * the code holds no options for it, so it shows its title only.
 */
public final class DeveloperOptionsActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        // The text is hard-coded rather than taken from string resources, so it is never
        // translated.
        title.setText("Developer Options");
        setContentView(title);
    }
}
