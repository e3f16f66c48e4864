/*
 * Shows the about screen: a title with the app name and a fixed version label, rows for store
 * rating, update, version and privacy policy, and a developer options row when its preference is
 * set. onCreate wires the four rows to this activity, and onClick tells them apart by view ID. A
 * tap counter is shared between onClick and a delayed task posted on the activity's handler. Ten
 * quick taps on the version row trigger a device-info clipboard copy, and onStop cancels the
 * pending task so it cannot run after the screen stops.
 */
package com.bralerix.ui.settings;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import app.agent.AgentUtil;
import app.input.TaskRunnable;

import app.helper.ActivityHelper;
import app.helper.StoreHelper;

import com.google.android.exoplayer2.ui.h_2;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ikeyboard.theme.pink.roses.R;
import app.analytics.EventLogger;
import com.bralerix.ui.BaseActivity;
import com.bralerix.ui.DeveloperOptionsActivity;

import util.Prefs;
import core.ScreenHelper;

import util.TextUtils2;

public class AboutActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Starting value of the version-tap counter; onClick puts tapCount back to this after the
     * tenth tap.
     */
    public static final int initialTapCount = 0;

    public LinearLayoutCompat container;
    public int tapCount = initialTapCount;
    /**
     * Bound to the looper of the thread that constructs the activity, so posted tasks run on that
     * thread; here it only carries resetTapCountTask.
     */
    public final Handler handler = new Handler();
    /**
     * Posted 500 ms after each version tap that does not finish the sequence, replacing any
     * earlier post, and removed again in onStop.
     */
    public final TaskRunnable resetTapCountTask = new TaskRunnable(this, 9);

    @Override
    public void onClick(View v) {
        // Set only by the rating and update branches; every other branch returns before the shared
        // event log at the end.
        String viewName = null;

        if (v.getId() == R.id.about_rating_btn) {
            viewName = "mark_comment";
            StoreHelper.openStore(this);
        } else if (v.getId() == R.id.about_update_btn) {
            viewName = "update";
            StoreHelper.openStore(this);
        } else if (v.getId() == R.id.about_version_btn) {
            // The tenth tap within the reset window copies the device info
            if (tapCount == 9) {
                // Reset first so a failure below still starts a fresh count. Example: taps one to
                // nine raise tapCount from 0 to 9, and the tenth tap sees 9 and lands here.
                tapCount = initialTapCount;
                try {
                    // Package, version and SDK values are fixed text, while the device ID, push
                    // token, channel and user ID come from runtime calls. Any exception from them,
                    // such as getResult on a token task that has not finished yet, falls to the
                    // catch below.
                    String info = "PackageName = com.ikeyboard.theme.pink.roses\n"
                            + "DeviceUID = " + AgentUtil.getDeviceId() + "\n"
                            + "FCM Token = " + (String) FirebaseMessaging.getInstance().getToken().getResult() + "\n"
                            + "Version = 8.7.1_0615\n"
                            + "VersionCode = 0\n"
                            + "Channel = " + AgentUtil.store + "\n"
                            + "Kola SDKVersion = 7.3.0.0\n"
                            + "Kola AppKey = " + AgentUtil.userId + "\n"
                            + ScreenHelper.getInfo() + "\n";

                    // The clipboard copy happens only when the KeyboardDebug tag is loggable at
                    // ERROR level; otherwise the tenth tap just resets the count.
                    if (Log.isLoggable("KeyboardDebug", Log.ERROR)) {
                        Log.e("KeyboardDebug", "device info copied to clipboard");
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // Plain-text clip with no label, replacing the current primary clip.
                        ClipData clip = ClipData.newPlainText(null, info);
                        clipboard.setPrimaryClip(clip);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            } else {
                tapCount++;
                // Removing before posting keeps one pending reset, so the window restarts at every
                // tap: taps 400 ms apart keep counting, while a gap over 500 ms lets the pending
                // task run before the next tap.
                handler.removeCallbacks(resetTapCountTask);
                handler.postDelayed(resetTapCountTask, 500);
            }
            return;
        } else if (v.getId() == R.id.ll_privacy) {
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                // The policy page opens in whatever app handles VIEW for the URL, in a new task. A
                // missing handler is caught and printed, and no event is logged for this row.
                Uri uri = Uri.parse("https://policy-pages.example/privacy-policy-en.html");
                intent.setData(uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        } else {
            return;
        }
        // Reached only from the rating and update branches, which both open the store before
        // logging.
        EventLogger.logEvent("about", viewName, "item", null, null);
    }

    @SuppressLint({"SetTextI18n", "WrongViewCast"})
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        Toolbar toolbar = findViewById(R.id.toolBar);
        toolbar.setNavigationOnClickListener(new h_2(this, 5));

        container = findViewById(R.id.container);
        LinearLayout btnRating = findViewById(R.id.about_rating_btn);
        LinearLayout btnUpdate = findViewById(R.id.about_update_btn);
        LinearLayout btnVersion = findViewById(R.id.about_version_btn);
        TextView versionCodeView = findViewById(R.id.version_num_tv);
        TextView versionTextView = findViewById(R.id.version_text_tv);

        // Title text is the app name and the about version text, joined by a single space.
        versionTextView.setText(String.format("%1$s %2$s", this.getString(com.ikeyboard.theme.pink.roses.R.string.app_name), this.getString(R.string.about_version_txt)));
        // Label is the fixed version name with the code in parentheses, giving 8.7.1_0615(0).
        versionCodeView.setText(String.format("%1$s(%2$s)", "8.7.1_0615", String.valueOf(0)));

        // All three rows route to this activity's onClick, which dispatches on the view ID.
        btnRating.setOnClickListener(this);
        btnUpdate.setOnClickListener(this);
        btnVersion.setOnClickListener(this);

        findViewById(R.id.ll_privacy).setOnClickListener(this);

        // The developer row is built in code and appended to the container only when the stored
        // preference is true; with no stored value it stays hidden.
        if (Prefs.getBoolean("pref_developer_options", false)) {
            AppCompatTextView developerOption = new AppCompatTextView(this);
            developerOption.setText("Developer Options");

            LinearLayoutCompat.LayoutParams lp = new LinearLayoutCompat.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            lp.gravity = 8388627;

            developerOption.setGravity(8388627);
            // 56 dp minimum height and 16 dp padding on every side, converted to pixels for the
            // screen density.
            developerOption.setMinHeight(TextUtils2.dpToPx(this, 56.0F));

            int padding = TextUtils2.dpToPx(this, 16.0F);
            developerOption.setPadding(padding, padding, padding, padding);
            container.addView(developerOption, lp);

            developerOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // The intent names its target through the application context but is started
                    // from this activity, so no NEW_TASK flag is needed; SINGLE_TOP reuses an
                    // instance already on top.
                    Context applicationContext = v.getContext().getApplicationContext();
                    Intent intent = new Intent(applicationContext, DeveloperOptionsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    AboutActivity.this.startActivity(intent);
                }
            });
        }
    }

    @Override
    public final View getRootLayout() {
        return findViewById(R.id.root_layout);
    }

    @Override
    public final void applyWindowInsets() {
        ActivityHelper.applyEdgeToEdge(this);
    }

    @Override
    public final String getScreenTitle() {
        return null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the screen with any return transition, and the item is still passed to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            supportFinishAfterTransition();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Logs a page show on every resume, including returns from the store or browser.
        EventLogger.logEvent(this, "about", "show", "page");
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Cancels a pending tap reset so it cannot run after the screen stops; tapCount itself
        // keeps its value.
        handler.removeCallbacks(resetTapCountTask);
    }
}
