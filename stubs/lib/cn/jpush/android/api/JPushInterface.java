// Stand-in for the JPush SDK (push service that can't be had here): the device is registered under a fixed id.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    public static void setDebugMode(boolean debug) {}

    public static void init(Context context) {}

    public static String getRegistrationID(Context context) { return "1a0018970a8b3c5d2e1"; }

    public static void setAlias(Context context, int sequence, String alias) {}

    public static void setTags(Context context, int sequence, Set<String> tags) {}
}
