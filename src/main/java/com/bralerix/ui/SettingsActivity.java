/*
 * Hosts the preference fragment under a title bar and passes setting changes on to the running
 * keyboard as a local broadcast. onCreate builds the bar and adds the fragment only on a fresh
 * start; onSettingsChanged is the hook that sends the refresh intent.
 */
package com.bralerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ikeyboard.theme.pink.roses.R;

import app.ui.listeners.ActionClickListener;
import app.ui.settings.AdvancedSettingsFragment;

/**
 * The keyboard settings screen: a title bar with a back button above AdvancedSettingsFragment.
 */
public final class SettingsActivity extends BaseActivity {
    public static final int INIT_FLAG = 0;

    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_settings_activity);
        titleView = findViewById(R.id.start_title);
        titleView.setText(R.string.title_preferences);
        findViewById(R.id.start_back).setOnClickListener(new ActionClickListener(this, 2));
        // On recreation the fragment manager restores the existing fragment, and replacing it
        // again would throw that restored fragment and its state away.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.start_content, new AdvancedSettingsFragment())
                    .commit();
        }
    }

    /**
     * A setting changed: the running keyboard redraws with it.
     */
    public final void onSettingsChanged() {
        // LocalBroadcastManager delivers only inside this process, so only in-app receivers
        // registered for this exact action string get it.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("action_refresh_keyboard"));
    }
}
