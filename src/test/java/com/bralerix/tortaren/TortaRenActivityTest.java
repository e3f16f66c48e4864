package com.bralerix.tortaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.ikeyboard.theme.pink.roses.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TortaRenActivityTest {

    /** The editor opens with the default picture and the backgrounds listed; saving writes the picture. */
    @Test
    public void opensWithBackgroundsAndSavesThePicture() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        TortaRenActivity activity = Robolectric.buildActivity(TortaRenActivity.class, TortaRenActivity.createIntent(context, "home")).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_custom_background);
        for (int i = 0; i < 300 && (activity.preview.shownBackground == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(activity.preview.shownBackground);
        assertEquals(13, list.getAdapter().getItemCount());

        activity.findViewById(R.id.diy_save).performClick();

        assertTrue(new File(activity.getDir("custom_theme", Context.MODE_PRIVATE), "theme_background.jpg").exists());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.bralerix.tortaren.DiyThemeSaveActivity", next.getComponent().getClassName());
        assertNotNull(next.getStringExtra("custom_theme"));
    }
}
