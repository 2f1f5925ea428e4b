/*
 * Creates notification channels and posts notifications that open a given activity class. On
 * Android O and later, initNotifyChannel must have created channelId before showNotifyMessage
 * posts to it, or the system does not show the notification.
 */
package com.pelnefen.android.bloodsugar.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public class OSUtils {

    /**
     * 创建通知渠道(Android O 及以上)
     */
    public static void initNotifyChannel(Context context, String channelId, String channelName) {
        // Channels exist only from API 26; on older versions the builder ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH));
        }
    }

    /**
     * 在通知栏显示一条消息，点击打开 cls，androidUrl 交给 cls 跳转
     */
    public static void showNotifyMessage(Context context, Class<?> cls, String message, String androidUrl, int notifyId,
                                         String title, int smallIcon, String channelId) {
        Intent intent = new Intent(context, cls);
        // The receiving activity must read the link under this same "androidUrl" key.
        intent.putExtra("androidUrl", androidUrl);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // notifyId is also the request code, so each id gets its own PendingIntent.
        // FLAG_UPDATE_CURRENT replaces the extras of an earlier intent with the same id. Apps
        // targeting Android 12 must give an explicit mutability flag.
        PendingIntent pi = PendingIntent.getActivity(context, notifyId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(pi)
                .setAutoCancel(true)
                .build();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting again with the same notifyId replaces the shown notification instead of adding a
        // second one.
        manager.notify(notifyId, notification);
    }
}
