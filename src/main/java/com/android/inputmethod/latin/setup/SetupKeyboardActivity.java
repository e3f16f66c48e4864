/*
 * The wizard's state is the step field. refreshStep recomputes it from the system each time the
 * activity resumes or regains focus, and onClick acts on it. newIntent, z and IntentBuilder all
 * build the same launch intent. It carries the caller's bundle under "extra_bundle", which
 * onCreate reads back.
 */
package com.android.inputmethod.latin.setup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.ikeyboard.theme.pink.roses.R;

import imeutil.InputMethodChecks;

/**
 * The setup wizard: first the keyboard is enabled in the system settings, then it is picked as the
 * current input method; once both hold the activity finishes with RESULT_OK.
 */
public final class SetupKeyboardActivity extends Activity implements View.OnClickListener {
    /**
     * These are the values of step. At STEP_DONE the button does nothing.
     */
    public static final int STEP_ENABLE = 1;
    public static final int STEP_PICK = 2;
    public static final int STEP_DONE = 3;

    public static final IntentBuilder intentBuilder = new IntentBuilder();

    public Bundle bundle;
    public int step;
    public TextView titleView;
    public Button stepButton;

    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, SetupKeyboardActivity.class);
        intent.putExtra("extra_bundle", bundle);
        return intent;
    }

    public static Intent z(Context context, Bundle bundle) {
        return newIntent(context, bundle);
    }

    public static final class IntentBuilder {
        public Intent createIntent(Context context, Bundle bundle) {
            return newIntent(context, bundle);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the launching intent carries no bundle.
        bundle = getIntent().getBundleExtra("extra_bundle");
        setContentView(R.layout.activity_setup_keyboard);
        titleView = findViewById(R.id.setup_step_title);
        stepButton = findViewById(R.id.setup_step_button);
        stepButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the system settings lands here, so a keyboard just enabled moves the
        // wizard on to step 2.
        refreshStep();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The input method picker is a dialog over this window: its choice shows once focus is back.
        if (hasFocus) {
            refreshStep();
        }
    }

    public void refreshStep() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Checked in order, so step 2 shows only once the keyboard is enabled.
        if (!InputMethodChecks.isEnabled(this, manager)) {
            step = STEP_ENABLE;
            titleView.setText("Step 1: enable the keyboard");
            stepButton.setText("Enable");
        } else if (!InputMethodChecks.isDefault(this, manager)) {
            step = STEP_PICK;
            titleView.setText("Step 2: switch to the keyboard");
            stepButton.setText("Switch");
        } else {
            step = STEP_DONE;
            // When both checks already pass, the wizard finishes on its first resume without
            // showing a step.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (step == STEP_ENABLE) {
            Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
            // The settings screen opens in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (step == STEP_PICK) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // The picker returns no result. Its choice is picked up by the refresh when focus
            // comes back.
            manager.showInputMethodPicker();
        }
    }
}
