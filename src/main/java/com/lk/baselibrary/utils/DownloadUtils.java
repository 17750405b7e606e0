/*
 * Streams the download on a new thread into a ".part" file beside the target and renames it only
 * when complete, so the target name appears only for a finished file. It then switches to the main
 * thread to open the installer. install26 uses the same path lookup, so it opens the installer
 * only once that rename has happened. install resolves a content URI through the app's
 * FileProvider and falls back to a file URI.
 */
package com.lk.baselibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads an APK into the app's external files directory and opens the installer for it.
 */
public class DownloadUtils {
    private static final String TAG = "DownloadUtils";
    private final Context context;

    public DownloadUtils(Context context) {
        // Keeps the application context so that a passed Activity is not held by the background
        // thread.
        this.context = context.getApplicationContext();
    }

    private File apkFile(String apkName) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // Falls back to internal files when getExternalFilesDir returns null, as it does when
        // external storage is unavailable.
        return new File(dir != null ? dir : context.getFilesDir(), apkName);
    }

    /**
     * Downloads in the background; when done, the installer opens.
     */
    public void downloadAPK(final String url, final String apkName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = apkFile(apkName);
                File part = new File(file.getPath() + ".part");
                // try-with-resources closes the response on every path, the early returns
                // included.
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                    if (!response.isSuccessful() || response.body() == null) {
                        LogUtil.e(TAG, "download failed: " + response.code());
                        return;
                    }
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                        // Copies in 8 KiB chunks; a failure midway leaves only the .part file and
                        // never a partial target.
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                        }
                    }
                    // A failed rename ends the download without installing.
                    if (!part.renameTo(file)) {
                        LogUtil.e(TAG, "cannot store " + file);
                        return;
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "download failed: " + e.getMessage());
                    return;
                }
                // The installer is started from the main looper, only after the file is in place.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        install(context, apkName);
                    }
                });
            }
        }).start();
    }

    /**
     * Opens the installer for the file downloadAPK stored under the same name (API 26+, once
     * installs are allowed); nothing while the download is not finished.
     */
    public void install26(Activity activity, String url, String apkName) {
        if (apkFile(apkName).exists()) {
            install(activity, apkName);
        } else {
            LogUtil.d(TAG, "not downloaded yet: " + url);
        }
    }

    private void install(Context from, String apkName) {
        File file = apkFile(apkName);
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            // getUriForFile throws IllegalArgumentException when the file lies outside the
            // provider's configured roots, and a file URI is used instead.
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed because downloadAPK starts install from the application context; the
        // read grant lets the installer open a content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        from.startActivity(intent);
    }
}
