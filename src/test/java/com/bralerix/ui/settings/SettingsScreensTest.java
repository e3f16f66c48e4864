package com.bralerix.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.preference.CheckBoxPreference;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.ui.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.messaging.InputSettings;
import app.rate.RateDialog;
import app.settings.SettingsItem;
import app.ui.settings.AdvancedSettingsFragment;
import service.ServiceLocator;
import service.ServiceType;

/**
 * The settings menu rows, the keyboard settings screen and the rate prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void rateFiveStarsOpensStoreFewerOpenMailAndShowsOnce() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        RateDialog five = new RateDialog(activity);
        assertTrue(five.show(activity, inGooglePlay -> { }));
        five.stars[4].performClick();
        five.okButton.performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("com.android.vending", store.getComponent().getPackageName());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/details?id=" + app.getPackageName()));
        assertFalse(new RateDialog(activity).show(activity, inGooglePlay -> { }));

        RateDialog two = new RateDialog(activity);
        two.showDialog(activity, inGooglePlay -> { });
        two.stars[1].performClick();
        two.okButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, two.ratingStarLayout.getVisibility());
        two.okButton.performClick();
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString().startsWith("mailto:"));
    }

    @Test
    public void settingsRowsOpenTheirScreens() throws Exception {
        AppSettingsActivity activity = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        for (int i = 0; i < 500 && activity.adapter.getItemCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(6, activity.adapter.getItemCount());
        RecyclerView list = activity.findViewById(com.ikeyboard.theme.pink.roses.R.id.recycler_list1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int position = 0; position < 6; position++) {
            int type = ((SettingsItem) activity.adapter.items.get(position)).type;
            if (type == 9 || type == 6) {
                list.findViewHolderForAdapterPosition(position).itemView.performClick();
                Intent started = shadowOf(activity).getNextStartedActivity();
                if (type == 9) {
                    assertEquals(AboutActivity.class.getName(), started.getComponent().getClassName());
                } else {
                    assertEquals(Intent.ACTION_SENDTO, started.getAction());
                }
            }
        }
    }

    @Test
    public void keyboardSettingChangedIsWhatTheKeyboardReads() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AdvancedSettingsFragment fragment = (AdvancedSettingsFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.ikeyboard.theme.pink.roses.R.id.start_content);
        CheckBoxPreference doubleSpace = fragment.findPreference("pref_key_use_double_space_period");
        boolean before = doubleSpace.isChecked();
        doubleSpace.performClick();
        InputSettings settings = (InputSettings) ServiceLocator.get(ServiceType.SERVICE_SETTING);
        assertEquals(before ? 0 : 1, settings.doubleSpacePeriodState);
        assertEquals(!before, settings.preferences.getBoolean("pref_key_use_double_space_period", before));
    }
}
