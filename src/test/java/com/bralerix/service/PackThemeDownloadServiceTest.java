/*
 * Runs the pack-theme download service against a local StubServer and checks what it broadcasts
 * and what it writes to disk. A LocalBroadcastManager receiver sorts each intent into status or
 * progress lists by action. The download helper starts the service the way the detail screen does,
 * records whether the DownloadManager lists the task, and waits for the one status broadcast. The
 * tests cover a good package, which is extracted under files/pack_theme with its zip deleted, and
 * a missing one. They also cover a failed update that leaves an installed theme intact.
 */
package com.bralerix.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import download.DownloadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PackThemeDownloadServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Collects every intent that is not a status change, in arrival order, so the last one holds
     * the final progress value.
     */
    private final List<Intent> progress = new ArrayList<>();
    private final List<Intent> status = new ArrayList<>();
    private StubServer server;
    /**
     * Set once per download() call, right after the service starts and before waiting, so it
     * captures whether the task was listed while running.
     */
    private boolean downloadingSeen;

    /**
     * Any action other than ACTION_STATUS_CHANGED counts as progress, so the filter below decides
     * what can reach either list.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            (PackThemeDownloadService.ACTION_STATUS_CHANGED.equals(intent.getAction()) ? status : progress).add(intent);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new StubServer(0);
        server.start();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED");
        filter.addAction("com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED");
        // Registered before each test and removed in tearDown, so broadcasts are collected only
        // while a test is running.
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, filter);
    }

    @After
    public void tearDown() {
        LocalBroadcastManager.getInstance(app).unregisterReceiver(receiver);
        // Stopping the server frees it for the next test's fresh StubServer.
        server.stop();
    }

    /**
     * Starts the download as the detail screen does, runs the started service and waits for its
     * status broadcast.
     */
    private Intent download(String url, String packageName) throws InterruptedException {
        PackThemeDownloadService.startDownload(app, "Rose Pink", url, packageName);
        // startDownload only sends an intent; Robolectric does not run it. The test takes that
        // intent and builds the service from it by hand.
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildService(PackThemeDownloadService.class, started).create().startCommand(0, 1);
        downloadingSeen = DownloadManager.Holder.instance.getTask(url) != null;
        // Polls for up to about ten seconds, in 10 ms steps. Each pass idles the main looper so
        // that LocalBroadcastManager can deliver the queued broadcasts, which it does on the main
        // thread.
        for (int i = 0; i < 1000 && status.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one status broadcast is expected per download. A second call therefore needs the
        // list cleared first.
        assertEquals(1, status.size());
        return status.get(0);
    }

    @Test
    public void downloadReportsProgressAndInstallsThePackage() throws Exception {
        String url = server.baseUrl() + "/files/themes/theme.rose.pink.zip";
        Intent done = download(url, "theme.rose.pink");

        assertEquals(url, done.getStringExtra("url"));
        // The test expects status 1 for a completed install and no tip.
        assertEquals(1, done.getIntExtra("status", -1));
        assertFalse(done.getBooleanExtra("show_tip", true));
        assertFalse(progress.isEmpty());
        assertEquals(100, progress.get(progress.size() - 1).getIntExtra("progress", -1));
        File themeDir = new File(app.getFilesDir(), "pack_theme/theme.rose.pink");
        assertTrue(new File(themeDir, "res/colors.xml").exists());
        assertTrue(new File(themeDir, "res/drawable-xhdpi-v4/keyboard_background.png").exists());
        assertTrue(new File(themeDir, "assets/keyboard.conf").exists());
        // Only the extracted folder remains; the downloaded zip is gone.
        assertFalse(new File(app.getFilesDir(), "pack_theme/theme.rose.pink.zip").exists());
        // The detail screens show "downloading" while the task is listed, and not after.
        assertTrue(downloadingSeen);
        assertNull(DownloadManager.Holder.instance.getTask(url));

        // an update that fails to download leaves the installed theme as it was
        status.clear();
        Intent failed = download(server.baseUrl() + "/files/themes/theme.none.zip", "theme.rose.pink");
        // Status 3 is the failure case. The existing theme files are still checked afterwards, so
        // the failed update must not delete them.
        assertEquals(3, failed.getIntExtra("status", -1));
        assertTrue(new File(themeDir, "res/colors.xml").exists());
    }

    @Test
    public void missingPackageFailsWithTip() throws Exception {
        Intent done = download(server.baseUrl() + "/files/themes/theme.none.zip", "theme.none");

        // For a package that never installed, the failure comes with show_tip true and no folder
        // is created for it.
        assertEquals(3, done.getIntExtra("status", -1));
        assertTrue(done.getBooleanExtra("show_tip", false));
        assertFalse(new File(app.getFilesDir(), "pack_theme/theme.none").exists());
    }
}
