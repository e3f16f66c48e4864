/*
 * Builds its whole screen from a single TextView holding the checkout_unavailable string, with no
 * layout file, and sets its result during onCreate.
 */
package com.bralerix.plugin.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ikeyboard.theme.pink.roses.R;

/**
 * Checkout for a theme (extras wa_specific_theme, tg_specific_theme). No purchase service is here:
 * it says so and answers RESULT_CANCELED, so nothing is bought or unlocked.
 */
public final class CheckOutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setText(R.string.checkout_unavailable);
        setContentView(message);
        // The result is set at once, so a caller waiting for a result gets RESULT_CANCELED
        // whenever this screen closes.
        setResult(RESULT_CANCELED);
    }
}
