/*
 * onStartCommand registers each url with DownloadManager and queues the work on a single
 * background thread. download fetches, unzips and checks the package. The queued job then clears
 * the task and the DownloadRecorder entry, broadcasts the outcome, and calls stopSelf with its own
 * start id.
 */
package com.bralerix.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import common.ZipUtils;

import download.DownloadManager;
import download.DownloadTask;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import records.DownloadRecorder;
import util.FileUtils;

/**
 * Downloads a theme package zip, one at a time, and unpacks it to files/pack_theme/&lt;package&gt;,
 * where the theme list finds it. Progress and the final status go out as local broadcasts that
 * carry the download url: status 1 when the theme is installed, 3 (with show_tip) when it failed.
 */
public final class PackThemeDownloadService extends Service {
    public static final String ACTION_STATUS_CHANGED = "com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED";
    public static final String ACTION_PROGRESS_CHANGED = "com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED";
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_FAILED = 3;

    /**
     * One worker thread, so packages download strictly one after another in the order they were
     * started.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void startDownload(Context context, String name, String url, String packageName) {
        Intent intent = new Intent(context, PackThemeDownloadService.class);
        intent.putExtra("name", name);
        intent.putExtra("url", url);
        intent.putExtra("package_name", packageName);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no url, so the service just stops for this start.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        String url = intent.getStringExtra("url");
        String packageName = intent.getStringExtra("package_name");
        DownloadTask task = new DownloadTask();
        task.url = url;
        // The task is registered before queuing, so it is listed while it waits. It is removed
        // after the job, whatever the outcome.
        DownloadManager.Holder.instance.addTask(task);
        executor.execute(() -> {
            boolean installed = download(url, packageName);
            DownloadManager.Holder.instance.removeTask(url);
            DownloadRecorder.getInstance().remove(packageName);
            Intent status = new Intent(ACTION_STATUS_CHANGED);
            status.putExtra("url", url);
            status.putExtra("package_name", packageName);
            // show_tip is true exactly when the status is STATUS_FAILED.
            status.putExtra("status", installed ? STATUS_SUCCESS : STATUS_FAILED);
            status.putExtra("show_tip", !installed);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(status);
            // stopSelf(startId) stops the service only when no later start has arrived, so jobs
            // still queued keep it running.
            stopSelf(startId);
        });
        return START_NOT_STICKY;
    }

    /**
     * Fetches the zip next to the theme folder, then replaces the folder with its contents; false
     * when the download or the unzip fails.
     */
    private boolean download(String url, String packageName) {
        // A missing url or package, or an empty package, fails at once and still produces the
        // failed broadcast.
        if (url == null || packageName == null || packageName.isEmpty()) {
            return false;
        }
        File themesDir = new File(getFilesDir(), "pack_theme");
        File zipFile = new File(themesDir, packageName + ".zip");
        File themeDir = new File(themesDir, packageName);
        boolean replacing = false;
        try {
            // Blocks this worker thread, and each progress value is broadcast as it arrives.
            DownloadTask.download(url, zipFile, progress -> sendProgress(url, progress));
            // Set only once the zip is fully fetched. A failed download leaves any earlier install
            // of the theme untouched, while a failure during unzip removes the half-written
            // folder.
            replacing = true;
            FileUtils.deleteRecursive(themeDir);
            ZipUtils.unzip(zipFile, themeDir.getAbsolutePath());
            // The unpack counts as an install only when res/colors.xml exists. Without it the
            // result is failure, though the unpacked folder is left in place.
            return new File(themeDir, "res/colors.xml").exists();
        } catch (IOException e) {
            if (replacing) {
                FileUtils.deleteRecursive(themeDir);
            }
            return false;
        } finally {
            // Runs on every path, so no zip is left behind after either success or failure.
            zipFile.delete();
        }
    }

    private void sendProgress(String url, int progress) {
        Intent intent = new Intent(ACTION_PROGRESS_CHANGED);
        intent.putExtra("url", url);
        intent.putExtra("progress", progress);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
