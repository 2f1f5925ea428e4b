/*
 * A foreground service that, after a delay, broadcasts action_no_network so that a screen can show
 * the no-network dialog. Each start command cancels the broadcast that is still pending and
 * schedules a new one. Repeated starts therefore push the dialog back instead of stacking several
 * dialogs. Destroying the service cancels whatever is still pending.
 */
package com.pelnefen.android.bloodsugar.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.pelnefen.android.bloodsugar.R;
import com.pelnefen.android.bloodsugar.component.MyApplication;
import com.pelnefen.android.bloodsugar.utils.Constant;

/**
 * 无网时启动的前台服务：延时(首次无网 DELAY_1，之后 DELAY_2)后通知页面弹出无网提示；恢复网络时被停止
 */
public class NonetworkService extends Service {
    /**
     * Bound to the main looper, so showDialog runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance is kept so that removeCallbacks can find and cancel exactly this
     * pending post.
     */
    private final Runnable showDialog = () -> {
        Intent intent = new Intent("action_no_network");
        intent.putExtra("is_show_no_network_dialog", true);
        intent.putExtra("network_status", 2);
        sendBroadcast(intent);
    };

    @Override
    public void onCreate() {
        super.onCreate();
        Notification notification = new NotificationCompat.Builder(this, MyApplication.NOTIFY_CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher_identy)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("网络连接已断开")
                .build();
        // This runs in onCreate, so it happens once per service instance, before the first
        // onStartCommand; 2 is this notification's id.
        startForeground(2, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent and an intent without the extra both fall back to
        // NO_NETWORK_DIALOG_DELAY_2.
        long delay = intent == null ? Constant.noNetworkDialogParams.NO_NETWORK_DIALOG_DELAY_2
                : intent.getLongExtra(Constant.noNetworkDialogParams.INTENT_NAME, Constant.noNetworkDialogParams.NO_NETWORK_DIALOG_DELAY_2);
        // Removing first keeps at most one broadcast pending. For example, with a 3 s delay,
        // starts at t=0 and t=1 s yield a single broadcast at t=4 s.
        handler.removeCallbacks(showDialog);
        handler.postDelayed(showDialog, delay);
        // If the system kills the service, it is not recreated, so the dialog is only scheduled by
        // a fresh start.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Cancels the pending broadcast, so no dialog is requested once the service has been
        // stopped.
        handler.removeCallbacks(showDialog);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
