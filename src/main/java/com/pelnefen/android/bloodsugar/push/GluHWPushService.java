/*
 * Receives Huawei HMS push callbacks and hands each one to a single JPush plugin service object
 * kept in a field, logging along the way. Tokens, messages, sent notices, send errors and
 * deleted-message notices are each logged and then forwarded.
 */
package com.pelnefen.android.bloodsugar.push;

import cn.jpush.android.service.PluginHuaweiPlatformsService;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.pelnefen.android.bloodsugar.utils.LogUtil;

public class GluHWPushService extends HmsMessageService {
    /**
     * One plugin instance is created per service object and shared by every callback, so all
     * forwarded events reach the same instance.
     */
    final PluginHuaweiPlatformsService service = new PluginHuaweiPlatformsService();
    public static final String TAG = "GluHWPushService";

    @Override
    public void onNewToken(String token) {
        LogUtil.i(TAG, "onNewToken received");
        this.service.onNewToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        LogUtil.i(TAG, "onMessageReceived is called");
        // Forwarding comes before the null check, so the plugin receives the message even when it
        // is null.
        this.service.onMessageReceived(message);
        if (message == null) {
            LogUtil.e(TAG, "Received message entity is null!");
            return;
        }
        // Writes every message field in one multi-line info entry, reached only for non-null
        // messages.
        LogUtil.i(TAG, "get Data: " + message.getData() + "\n getFrom: " + message.getFrom() + "\n getTo: " + message.getTo() + "\n getMessageId: " + message.getMessageId() + "\n getSendTime: " + message.getSentTime() + "\n getDataMap: " + message.getDataOfMap() + "\n getMessageType: " + message.getMessageType() + "\n getTtl: " + message.getTtl());
        if (((Boolean) false).booleanValue()) {
            startWorkManagerJob(message);
        } else {
            processWithin10s(message);
        }
    }

    @Override
    public void onMessageSent(String s) {
        LogUtil.e(TAG, s);
        this.service.onMessageSent(s);
    }

    @Override
    public void onSendError(String s, Exception exception) {
        LogUtil.e(TAG, s);
        this.service.onSendError(s, exception);
    }

    @Override
    public void onDeletedMessages() {
        LogUtil.e(TAG, "onDeletedMessages()");
        this.service.onDeletedMessages();
    }

    private void startWorkManagerJob(RemoteMessage remoteMessage) {
        LogUtil.d(TAG, "Start new job processing.");
    }

    private void processWithin10s(RemoteMessage remoteMessage) {
        LogUtil.d(TAG, "Processing now.");
    }
}
