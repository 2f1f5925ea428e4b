/*
 * Downloads an apk with DownloadManager into the app's external Downloads files directory under a
 * fixed name, then hands the finished file to the system installer. downloadAPK stores the
 * enqueued id in a static field, and installAPK later reads it. Installing therefore works only in
 * the same process, after a download has been enqueued. isExist and deleteAPK use the file path
 * directly, not the id.
 */
package com.pelnefen.android.bloodsugar.upgrade;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.pelnefen.android.bloodsugar.R;

import java.io.File;

/**
 * 用系统 DownloadManager 把新版 apk 下载到应用的下载目录，下载完成后调起安装
 */
public class UpgradeUtils {
    private static final String APK_NAME = "glu_upgrade.apk";
    /**
     * Kept in memory only. It is 0 before any enqueue and after a failed one.
     */
    private static long downloadId;

    public static DownloadManager getDownloadManager(Context context) {
        return (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    private static File apkFile(Context context) {
        // This is the same directory and name that downloadAPK passes to the Request, so isExist
        // and deleteAPK see the downloaded file.
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK_NAME);
    }

    /**
     * @return 下载任务 id，失败时为 0
     */
    public static long downloadAPK(Context context, String url, String version) {
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setTitle(context.getString(R.string.app_name) + " " + version);
            request.setMimeType("application/vnd.android.package-archive");
            // The notification shows while the download runs and stays after it completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, APK_NAME);
            downloadId = getDownloadManager(context).enqueue(request);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as a url whose scheme DownloadManager rejects, sets the id to 0.
            // installAPK then finds no file for it.
            downloadId = 0;
        }
        return downloadId;
    }

    /**
     * 调起系统安装器；没有下载好的安装包时返回 false
     */
    public static boolean installAPK(Context context) {
        // This is null while the download has not succeeded, or when no download has this id, for
        // example 0.
        Uri uri = getDownloadManager(context).getUriForDownloadedFile(downloadId);
        if (uri == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK allows starting from a non-activity context. The read grant lets the installer
        // open the content uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
        return true;
    }

    public static boolean isExist(Context context) {
        // Checks only the path, so this can be true in a fresh process where downloadId is 0 and
        // installAPK returns false.
        return apkFile(context).exists();
    }

    public static boolean deleteAPK(Context context) {
        // Returns false when there is no file to delete.
        return apkFile(context).delete();
    }
}
