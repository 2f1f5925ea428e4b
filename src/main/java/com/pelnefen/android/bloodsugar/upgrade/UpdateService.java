/*
 * Downloads an APK from a URL passed in the start intent through the system DownloadManager, then
 * opens the system installer on the file. onStartCommand reads the URL, picks a timestamped file
 * name, registers a receiver for download-complete broadcasts and enqueues the request. The
 * receiver then unregisters itself, launches an ACTION_VIEW intent for the file in the public
 * Downloads folder and stops the service. The receiver and file name are fields shared between the
 * start call and that callback, so a new start replaces both.
 */
package com.pelnefen.android.bloodsugar.upgrade;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;

import com.pelnefen.android.bloodsugar.utils.LogUtil;
import com.pelnefen.android.bloodsugar.utils.ToastUtil;

import java.io.File;

public class UpdateService extends Service {
    private static final String TAG = "UpdateService";
    private String downloadUrl;
    /**
     * Set on each start to glu_<millis>.apk. The receiver later rebuilds the path from it, so it
     * must match the name passed to setDestinationInExternalPublicDir.
     */
    private String mApkName = "";
    public static final String DOWNLOAD_URL = "download_url";
    private BroadcastReceiver receiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 注册广播接收器,下载完成后调用系统安装器进行安装操作
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart delivers a null intent; with no URL there is nothing to download.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // The start intent must carry extras, since getExtras() is dereferenced directly.
        downloadUrl = intent.getExtras().getString(DOWNLOAD_URL);
        LogUtil.i(TAG, "升级下载地址是：" + downloadUrl);
        // Keeps at most one completion receiver registered when the service is started again.
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        mApkName = "glu_" + System.currentTimeMillis() + ".apk";
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Unregistering first means only the first completion broadcast after this start
                // is handled.
                unregisterReceiver(receiver);
                receiver = null;
                //利用Intent启动系统的文件安装器进行安装
                Intent install = new Intent(Intent.ACTION_VIEW);
                // Needed because startActivity is called from a Service context, which has no task
                // of its own.
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//必须添加该flag
                LogUtil.i("hl", "downlaod apk name = " + mApkName);
                install.setDataAndType(Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), mApkName)),
                        "application/vnd.android.package-archive");
                startActivity(install);
                stopSelf();
            }
        };
        // Registered before the download is enqueued, so a completion that arrives quickly is not
        // missed.
        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        startDownload();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroy();
    }

    /**
     * 创建系统的DownLoadManager开始下载,
     * apk将下载到外部存储的Download目录下面
     */
    private void startDownload() {
        DownloadManager mManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Request mRequest = new DownloadManager.Request(Uri.parse(downloadUrl));
        mRequest.setTitle("艾糖");
        mRequest.setDescription("新版本下载中");
        mRequest.setMimeType("application/vnd.android.package-archive");
        mRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, mApkName);
        // The media-scanner and notification-visibility calls only exist from API 11.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mRequest.allowScanningByMediaScanner();
            mRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);//在通知栏显示下载进度及完成
        }
        mManager.enqueue(mRequest);
        ToastUtil.INSTANCE.ShowToast("后台下载中，请稍候...");
    }
}
