// Stand-in for the JPush SDK's Huawei plugin (push service that can't be had here): takes the HMS callbacks, forwards nothing.
package cn.jpush.android.service;

import com.huawei.hms.push.RemoteMessage;

public class PluginHuaweiPlatformsService {
    public void onNewToken(String token) {}

    public void onMessageReceived(RemoteMessage message) {}

    public void onMessageSent(String msgId) {}

    public void onSendError(String msgId, Exception exception) {}

    public void onDeletedMessages() {}
}
