package com.bralerix.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import common.ZipUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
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
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        String url = intent.getStringExtra("url");
        String packageName = intent.getStringExtra("package_name");
        executor.execute(() -> {
            boolean installed = download(url, packageName);
            DownloadRecorder.getInstance().remove(packageName);
            Intent status = new Intent(ACTION_STATUS_CHANGED);
            status.putExtra("url", url);
            status.putExtra("package_name", packageName);
            status.putExtra("status", installed ? STATUS_SUCCESS : STATUS_FAILED);
            status.putExtra("show_tip", !installed);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(status);
            stopSelf(startId);
        });
        return START_NOT_STICKY;
    }

    /**
     * Fetches the zip next to the theme folder, then replaces the folder with its contents; false
     * when the download or the unzip fails.
     */
    private boolean download(String url, String packageName) {
        if (url == null || packageName == null || packageName.isEmpty()) {
            return false;
        }
        File themesDir = new File(getFilesDir(), "pack_theme");
        File zipFile = new File(themesDir, packageName + ".zip");
        File themeDir = new File(themesDir, packageName);
        themesDir.mkdirs();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return false;
                }
                long total = connection.getContentLengthLong();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(zipFile)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int lastProgress = -1;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            sendProgress(url, progress);
                        }
                    }
                }
            } finally {
                connection.disconnect();
            }
            FileUtils.deleteRecursive(themeDir);
            ZipUtils.unzip(zipFile, themeDir.getAbsolutePath());
            return new File(themeDir, "res/colors.xml").exists();
        } catch (IOException e) {
            FileUtils.deleteRecursive(themeDir);
            return false;
        } finally {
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
