// Stand-in for the JPush SDK (push service that can't be had here): a custom (in-app) message.
package cn.jpush.android.api;

public class CustomMessage {
    public String message;
}
