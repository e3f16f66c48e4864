/*
 * Covers several small screens: the try-out screen's rate prompt, the settings menu rows, clearing
 * typing data, About, and the web page screen. ratePrompt shows the prompt and empties the queue
 * of started activities, so each test then sees only what the prompt starts. The row tests depend
 * on the input method state. With this app's LatinIME enabled, set as default and its service
 * created, the rows open their own screens. Without that setup, a row leads to the keyboard setup
 * screen. Toolbars are left through tapNavigationIcon.
 */
package com.bralerix.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.ui.LanguageChooserActivity;
import com.bralerix.ui.SettingsActivity;
import com.bralerix.ui.WebViewActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ikeyboard.theme.pink.roses.R;

import java.util.Collections;
import java.util.function.IntSupplier;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.settings.SettingsItem;
import app.ui.settings.AdvancedSettingsFragment;
import dialog.CustomDialog;

/**
 * The rate prompt of the try-out screen, the settings menu rows, About and the web page screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The try-out screen asks for a rating the second time the keyboard shows in it. */
    private Dialog ratePrompt() {
        // Each onKeyboardShown call counts as one showing, and the prompt is up after the second.
        TryoutKeyboardActivity activity = Robolectric.buildActivity(TryoutKeyboardActivity.class).setup().get();
        activity.keyboardCallback.onKeyboardShown();
        activity.keyboardCallback.onKeyboardShown();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // Empties the started-activity queue so that the next getNextStartedActivity returns what
        // the prompt itself starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the try-out screen started on its own
        }
        return prompt;
    }

    @Test
    public void rateFiveStarsOpensTheStorePageAndIsNotShownAgain() {
        Dialog prompt = ratePrompt();
        prompt.findViewById(R.id.rating_star5).performClick();
        prompt.findViewById(R.id.btn_ok).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        // The store intent is addressed to the Play Store app by its component, not only by
        // package.
        assertEquals("com.android.vending", store.getComponent().getPackageName());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/details?id=" + app.getPackageName()));

        TryoutKeyboardActivity again = Robolectric.buildActivity(TryoutKeyboardActivity.class).setup().get();
        again.keyboardCallback.onKeyboardShown();
        again.keyboardCallback.onKeyboardShown();
        // The same dialog instance as before means a second try-out screen showed no new prompt
        // after the five-star rating.
        assertSame(prompt, ShadowDialog.getLatestDialog());
    }

    @Test
    public void rateTwoStarsAsksForFeedbackByMail() {
        // Counts the logged show events by name; the count is taken before the prompt, so events
        // logged earlier in the run do not matter.
        IntSupplier shows = () -> (int) FirebaseAnalytics.getInstance(app).loggedEvents.stream()
                .filter(e -> e.first.equals("theme_rate_dialog_rate_dialog_show")).count();
        int before = shows.getAsInt();
        Dialog prompt = ratePrompt();
        assertEquals(before + 1, shows.getAsInt());
        TextView title = prompt.findViewById(R.id.rate_title);
        assertEquals(app.getString(R.string.rate_title), title.getText().toString());
        ImageView star = prompt.findViewById(R.id.rating_star2);
        // getCurrent() returns the drawable for the star's current state, so a different instance
        // after the tap shows that its look changed.
        Drawable unselected = star.getDrawable().getCurrent();
        star.performClick();
        assertNotSame(unselected, star.getDrawable().getCurrent());
        prompt.findViewById(R.id.btn_ok).performClick();
        // Advances the main looper by 500 ms so that delayed work after OK, the switch to the
        // feedback step, gets to run.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, prompt.findViewById(R.id.rating_star_layout).getVisibility());
        assertEquals(app.getString(R.string.rate_feedback_title), title.getText().toString());
        // On the feedback step, OK starts a mailto SENDTO intent and closes the prompt.
        prompt.findViewById(R.id.btn_ok).performClick();
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString().startsWith("mailto:"));
        assertFalse(prompt.isShowing());
    }

    /** The menu's rows, built off the main thread, laid out. */
    private static RecyclerView rows(AppSettingsActivity activity) throws InterruptedException {
        // Up to 500 rounds, each a 10 ms real sleep plus 10 ms of looper time, roughly 5 seconds,
        // until the adapter has rows.
        for (int i = 0; i < 500 && activity.adapter.getItemCount() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        RecyclerView list = activity.findViewById(R.id.recycler_list1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void eachSettingsRowOpensItsScreen() throws Exception {
        // The keyboard is set up and running, so no row stops at the setup wizard.
        shadowOf((InputMethodManager) app.getSystemService(InputMethodManager.class))
                .setEnabledInputMethodInfoList(Collections.singletonList(new InputMethodInfo(
                        app.getPackageName(), LatinIME.class.getName(), "Keyboard", null)));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                app.getPackageName() + "/" + LatinIME.class.getName());
        // Creates the LatinIME service, so a keyboard instance exists during the test in addition
        // to being enabled and set as default.
        Robolectric.buildService(LatinIME.class).create();

        AppSettingsActivity activity = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        RecyclerView list = rows(activity);
        // One slot per row; if the adapter holds anything other than six rows, the joined string
        // below cannot match.
        String[] opened = new String[activity.adapter.getItemCount()];
        for (int position = 0; position < opened.length; position++) {
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
            Intent started = shadowOf(app).getNextStartedActivity();
            // Share rows go through a chooser, so the share text is checked on the inner intent
            // the chooser wraps.
            if (Intent.ACTION_CHOOSER.equals(started.getAction())) {
                String text = started.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
                assertTrue(text, text.contains("for you. https://play.google.com/"));
            }
            // Each entry is the row's type, followed by either the started class name or, for an
            // intent without a component, its action.
            opened[position] = ((SettingsItem) activity.adapter.items.get(position)).type + " "
                    + (started.getComponent() != null ? started.getComponent().getClassName() : started.getAction());
        }
        // The expected rows by type: 1 user dictionary, 3 language chooser, 5 settings, 6 mail, 9
        // About and 11 share chooser.
        assertEquals("[1 android.settings.USER_DICTIONARY_SETTINGS, 3 " + LanguageChooserActivity.class.getName()
                + ", 5 " + SettingsActivity.class.getName() + ", 6 " + Intent.ACTION_SENDTO
                + ", 9 " + AboutActivity.class.getName() + ", 11 " + Intent.ACTION_CHOOSER + "]",
                java.util.Arrays.toString(opened));
    }

    @Test
    public void rowsWaitForTheKeyboardSetupAndTheToolbarLeadsBack() throws Exception {
        AppSettingsActivity activity = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        // Position 2 is the type 5 settings row; with no keyboard set up in this test, it starts
        // SetupKeyboardActivity instead.
        rows(activity).findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(SetupKeyboardActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Toolbar toolbar = activity.findViewById(R.id.tool_bar);
        assertEquals(app.getString(R.string.title_settings), toolbar.getTitle());
        tapNavigationIcon(toolbar);
        assertTrue(activity.isFinishing());
    }

    /**
     * Clicks every ImageButton child of the toolbar, which is where Toolbar places its navigation
     * icon.
     */
    private static void tapNavigationIcon(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void clearTypingDataToastShowsWithNoKeyboardRunning() {
        // A static can outlive a single test, so it is cleared here to keep this test independent
        // of whether another test created the keyboard service.
        LatinIME.instance = null;
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((AdvancedSettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.start_content))
                .findPreference("pref_clear_typing_data").performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        // Even with no keyboard instance, confirming the dialog still shows the success toast.
        assertEquals(app.getString(R.string.clear_data_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutRowsOpenTheStorePageAndThePrivacyPolicyAndTheToolbarLeadsBack() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        activity.findViewById(R.id.about_rating_btn).performClick();
        // About opens the store page through a market: URI, unlike the https URL that the rate
        // prompt uses.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.ll_privacy).performClick();
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().contains("privacy-policy"));
        tapNavigationIcon(activity.findViewById(R.id.toolBar));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webPageScreenShowsItsTitleAndLoadsItsPage() {
        Intent intent = new Intent(app, WebViewActivity.class)
                .putExtra("title", "FAQ").putExtra("url", "http://localhost/faq");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("FAQ", activity.titleView.getText().toString());
        WebView page = activity.webView;
        // The shadow records the URL passed to loadUrl, so no page is actually fetched.
        assertEquals("http://localhost/faq", shadowOf(page).getLastLoadedUrl());
    }
}
