/*
 * Checks the crop screen on its own. The test writes a 400 by 300 JPEG into the cache folder,
 * opens the screen on that file's URI, and waits until the crop view is ready. It then taps Done,
 * polls until the screen finishes, and reads the result the screen set. The FileProvider cache is
 * reset before the test, as in the editor tests.
 */
package com.bralerix.tortaren.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.ikeyboard.theme.pink.roses.R;

import androidx.core.content.FileProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageCropActivityTest {

    /** FileProvider keeps its roots in a static map, while each Robolectric test has new app folders. */
    @Before
    public void freshFileProviderRoots() throws Exception {
        // The field is private and reached by reflection; because the clearing sits in a @Before
        // method, it runs before every test method.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** A gallery picture is shown, cropped on Done, saved, and returned as the result. */
    @Test
    public void cropsAndReturnsTheSavedPicture() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File picture = new File(context.getCacheDir(), "gallery.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A blank 400 by 300 bitmap at quality 90 is enough, since the picture's content is
            // never checked.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageCropActivity activity = Robolectric.buildActivity(ImageCropActivity.class, ImageCropActivity.createIntent(context, Uri.fromFile(picture))).setup().get();
        // Gives the crop view a 1080 by 1920 frame before the picture loads, because a view that
        // has never been laid out has zero size.
        activity.getBinding().cropBorderView.layout(0, 0, 1080, 1920);
        // Polls for up to about 3 seconds until the crop view's e field is set; the assertion that
        // follows fails if it never is.
        for (int i = 0; i < 300 && activity.getBinding().cropBorderView.e == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(activity.getBinding().cropBorderView.e);

        activity.findViewById(R.id.crop_done).performClick();
        // Done does not finish the screen at once, so the result is only read after isFinishing
        // turns true.
        for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNotNull(shadowOf(activity).getResultIntent().getData());
    }
}
