/*
 * Keeps the launcher icon badge number in step with unread-message events. Once started, the
 * service registers itself on the default EventBus. Each MessageCount event either resets the
 * running total or adds to it. The new total then goes to IconBadgeNumManager together with a
 * notification built on the "badge" channel. On API 26 and above the service promotes itself to a
 * foreground service in onCreate, and it drops its EventBus registration in onDestroy.
 */
package com.pelnefen.android.bloodsugar.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.pelnefen.android.bloodsugar.bean.MessageCount;
import com.pelnefen.android.bloodsugar.utils.LogUtil;
import com.letoiot.lib.bardges.IconBadgeNumManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BardgesService extends Service {
    IconBadgeNumManager setIconBadgeNumManager = new IconBadgeNumManager();
    /**
     * Running total kept only in memory, so a new service instance starts again from 0 until an
     * event arrives.
     */
    private int count;//总未读消息数
    private static final String TAG = "BardgesService";

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start request. The isRegistered check inside stops repeated starts from
        // registering twice, which EventBus would reject with an exception.
        registeMessageCountEvent();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterMessageCountEvent();
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    private void sendIconNumNotification() {
        try {
            // This notification is never posted through NotificationManager here; it is only
            // handed to the badge manager along with the count.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "badge");
            Notification notification = builder
                    .build();
            setIconBadgeNumManager.setIconBadgeNum(getApplication(), notification, count);
        } catch (Exception e) {
            LogUtil.e(TAG, "设置角标异常！");
            e.printStackTrace();
        }
    }

    private static NotificationChannel createNotificationChannel() {
        NotificationChannel channel = new NotificationChannel("test", "Channel1",
                NotificationManager.IMPORTANCE_DEFAULT);
        channel.enableLights(true);
        channel.setLightColor(Color.RED);
        channel.setShowBadge(true);
        return channel;
    }

    //注册监听消息数量的消息
    public void registeMessageCountEvent() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    //反注册监听消息数量的消息
    public void unRegisterMessageCountEvent() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 接收未读消息数量变化事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageCountEvent(MessageCount messageCount) {
        LogUtil.i(TAG, "messageCountEvent().....聊天消息数量变化：" + messageCount.getChatCount() + ", 消息中心消息数量变化：" +
                messageCount.getMsgCount());
        // An event that carries an item is an absolute reset; otherwise the chat and
        // message-center counts are added as deltas. Example: count 5 and an event with chatCount
        // 2 and msgCount 1 gives 8; a following event whose item has homeCount 0 sets it back to
        // 0.
        if (messageCount.getItem() != null){
            //重置总未读消息数量
            LogUtil.i(TAG, "messageCountEvent().....重置未读消息总数：" + messageCount.getItem().getHomeCount());
            count = messageCount.getItem().getHomeCount();
        }else{
            //聊天消息数量变化  +   消息中心提示消息数量变化
            count += (messageCount.getChatCount() + messageCount.getMsgCount());
        }
        LogUtil.i(TAG, "messageCountEvent()....设置桌面角标未读消息数量：" + count);
        sendIconNumNotification();
    }

    /**
     * Called only on API 26 and above, where NotificationChannel and the channel-taking
     * Notification.Builder constructor exist. Creating a channel whose id already exists just
     * reuses it, so a later onCreate is harmless. The service then runs in the foreground under
     * notification id 1 with an empty notification.
     */
    private void startForeground() {
        String id = "CHANNEL_ONE_ID";
        NotificationChannel notificationChannel = new NotificationChannel(id, id, NotificationManager.IMPORTANCE_HIGH);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.createNotificationChannel(notificationChannel);
        Notification.Builder builder = new Notification.Builder(getApplicationContext(), id);
        Notification notification = builder.build();
        startForeground(1, notification);
    }
}
