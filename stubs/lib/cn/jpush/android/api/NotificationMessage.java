// Stand-in for the JPush SDK (push service that can't be had here): a notification and its extras (JSON).
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationExtras;
}
