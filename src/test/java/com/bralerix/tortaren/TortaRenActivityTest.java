/*
 * Exercises the DIY editor as reached from the home screen: the background list with its gallery,
 * camera and server entries, the sound panel, saving, and the discard prompt. openFromHome is the
 * shared entry point. It clicks the home screen's DIY button, builds the editor from the started
 * intent, and polls until the default picture and the list are in. It then lays the list out so
 * its view holders exist. The last test opens the editor twice to show that a background's seen
 * state outlives one editor.
 */
package com.bralerix.tortaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.tortaren.crop.ImageCropActivity;
import com.bralerix.ui.main.MainActivity;
import com.ikeyboard.theme.pink.roses.R;

import androidx.core.content.FileProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Rule;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import holders.BackgroundViewHolder;
import server.LocalServer;
import sound.SoundManager;
import theme.sound.CustomSoundFragment;

@RunWith(RobolectricTestRunner.class)
public class TortaRenActivityTest {
    @Rule
    public final LocalServer local = new LocalServer();

    /**
     * Robolectric gives each test a fresh Application, and this field is set per test instance, so
     * each test works with its own.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** FileProvider keeps its roots in a static map, while each Robolectric test has new app folders. */
    @Before
    public void freshFileProviderRoots() throws Exception {
        // The field is private, hence the reflection; if it were ever renamed, getDeclaredField
        // would throw NoSuchFieldException and every test in the class would fail during setup.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The home screen's DIY button opens the editor; it shows once its default picture and list are in. */
    private TortaRenActivity openFromHome() throws InterruptedException {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("isAgree", true).apply();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.diyFloatAction).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The source extra carries the same "home" value that DiyThemeSaveActivityTest passes to
        // createIntent directly.
        assertEquals("home", intent.getStringExtra("source"));
        TortaRenActivity activity = Robolectric.buildActivity(TortaRenActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_custom_background);
        // Both the picture and a non-empty list are required; the loop allows up to 300 rounds of
        // a 10 ms sleep plus looper idling, about 3 seconds.
        for (int i = 0; i < 300 && (activity.preview.shownBackground == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Laid out at 1080 by 1920 so that every position the tests click, up to 5, has a view
        // holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return activity;
    }

    /** The editor opens from home with the default picture and the backgrounds listed; saving writes the picture. */
    @Test
    public void opensFromHomeWithBackgroundsAndSavesThePicture() throws InterruptedException {
        TortaRenActivity activity = openFromHome();
        RecyclerView list = activity.findViewById(R.id.rv_custom_background);
        assertNotNull(activity.preview.shownBackground);
        // The tests rely on the gallery entry at position 1, the camera at 2, a preset background
        // at 4 and the first server background at 5.
        assertEquals(10, list.getAdapter().getItemCount());

        activity.findViewById(R.id.diy_save).performClick();

        // Checked right after the click with no looper idling, so the picture, named by the
        // theme's timeStamp, is written during the click itself.
        assertTrue(new File(activity.getDir("custom_theme", Context.MODE_PRIVATE), activity.customTheme.timeStamp + ".jpg").exists());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.bralerix.tortaren.DiyThemeSaveActivity", next.getComponent().getClassName());
        // The save screen receives the theme through the custom_theme string extra.
        assertNotNull(next.getStringExtra("custom_theme"));
    }

    /**
     * The gallery entry opens the document picker and its picture goes to the crop screen; the
     * camera entry asks for the permission first and, once granted, opens the camera with a
     * FileProvider output.
     */
    @Test
    public void galleryAndCameraEntriesReachTheCropScreen() throws InterruptedException {
        TortaRenActivity activity = openFromHome();
        RecyclerView list = activity.findViewById(R.id.rv_custom_background);
        ShadowActivity shadow = shadowOf(activity);

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The gallery is opened for a result, so the picked picture comes back through
        // receiveResult below rather than as a plain started activity.
        ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, gallery.intent.getAction());
        Uri picked = Uri.parse("content://media/picked.jpg");
        // Delivers RESULT_OK with the picked content URI as if the document picker had returned;
        // the editor passes that same URI on as the crop screen's data.
        shadow.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadow.getNextStartedActivity();
        assertEquals(ImageCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(picked, crop.getData());

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The first tap only asks for CAMERA; no camera intent is started until the grant below.
        assertEquals(Manifest.permission.CAMERA, shadow.getLastRequestedPermission().requestedPermissions[0]);
        shadow.grantPermissions(Manifest.permission.CAMERA);
        // Robolectric records the grant but does not call back, so the fragment's handler is
        // called directly with request code 2, the code this path must match for the camera to
        // open.
        activity.backgroundFragment.onRequestPermissionsResult(2, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent camera = shadow.getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A content scheme means the output URI comes from FileProvider rather than from a file
        // path.
        assertEquals("content", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
    }

    /** The sounds panel lists the server's key sound; a tap downloads it, then selects it for the theme. */
    @Test
    public void keySoundDownloadsThenIsSelected() throws InterruptedException {
        TortaRenActivity activity = openFromHome();
        activity.findViewById(R.id.diy_tab_sound).performClick();
        // Idling lets the transaction that adds the "sound" fragment commit before the fragment is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        CustomSoundFragment sounds = (CustomSoundFragment) activity.getSupportFragmentManager().findFragmentByTag("sound");
        int index = -1;
        // Polls for up to about 3 seconds for an item named click; if several match, the last
        // index wins, and if none arrives, index stays -1 and the click further down finds no view
        // holder.
        for (int i = 0; i < 300 && index == -1; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            for (int j = 0; j < sounds.adapter.items.size(); j++) {
                if ("click".equals(sounds.adapter.items.get(j).name)) {
                    index = j;
                }
            }
        }
        RecyclerView list = sounds.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(index).itemView.performClick();
        // The sound is only set on the theme once it has been downloaded, so this single loop
        // covers both steps.
        for (int i = 0; i < 300 && activity.customTheme.sound == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("click", activity.customTheme.sound.name);
        assertTrue(SoundManager.getInstance().isDownloaded(activity.customTheme.sound));
        // The adapter marks the same name as selected, which keeps the list in step with the
        // theme.
        assertEquals("click", sounds.adapter.selectedName);
    }

    /**
     * The server's background groups (remote config) reach the editor: backgrounds newer than the
     * preset ones wear a "new" badge until picked, a picked one becomes the theme's picture and
     * stays seen the next time; back after the change asks before discarding it.
     */
    @Test
    public void pickedServerBackgroundLosesItsNewBadgeAndBackAsksBeforeDiscarding() throws InterruptedException {
        TortaRenActivity activity = openFromHome();
        RecyclerView list = activity.findViewById(R.id.rv_custom_background);
        // Position 4 has no badge and position 5 has one, since 5 is the first background newer
        // than the presets.
        assertEquals(View.GONE, newBadge(list, 4));
        assertEquals(View.VISIBLE, newBadge(list, 5));
        Object before = activity.preview.shownBackground;
        list.findViewHolderForAdapterPosition(5).itemView.performClick();
        // Read before any waiting: the badge disappears on the tap itself, before the picture has
        // loaded.
        assertEquals(View.GONE, newBadge(list, 5));
        // pickedType becoming "background" together with a new bitmap shows the server picture was
        // applied, not merely requested.
        LocalServer.await(() -> "background".equals(activity.pickedType) && activity.preview.shownBackground != before);

        activity.onBackPressed();
        // The positive button of the prompt that back raises is the discard choice, and taking it
        // lets the editor finish.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        // A freshly opened editor still shows position 5 without a badge, so the seen state is
        // kept outside the activity.
        assertEquals(View.GONE, newBadge(openFromHome().findViewById(R.id.rv_custom_background), 5));
    }

    /**
     * Idles first so pending adapter changes get bound, then lays the list out again so the holder
     * at that position reflects them; it returns the badge view's visibility constant.
     */
    private static int newBadge(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return ((BackgroundViewHolder) list.findViewHolderForAdapterPosition(position)).newBadge.getVisibility();
    }
}
