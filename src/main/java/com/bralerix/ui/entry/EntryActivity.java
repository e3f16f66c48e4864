/*
 * Turns an entry string into a launch of the main screen, then closes itself. Only the text-face
 * entry adds the EMOTICONS flag, and every incoming extra is carried across.
 */
package com.bralerix.ui.entry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bralerix.ui.main.MainActivity;

/**
 * Entry from outside the app's screens (the keyboard's popups): opens the main screen on the page
 * the entry names, then closes.
 */
public final class EntryActivity extends Activity {
    public static Intent newIntent(Context context, String entry) {
        return new Intent(context, EntryActivity.class).putExtra("entry", entry);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent main = MainActivity.Companion.newIntent(this);
        if ("sticker_store_textface".equals(getIntent().getStringExtra("entry"))) {
            main.putExtra("EMOTICONS", true);
        }
        // All incoming extras, "entry" included, are copied after the flag is set, so an incoming
        // EMOTICONS extra would override it.
        main.putExtras(getIntent());
        startActivity(main);
        finish();
    }
}
