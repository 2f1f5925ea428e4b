// Stand-in for the JPush SDK (push service that can't be had here): init registers the device under a fixed id,
// which is kept as the SDK keeps it; a client that has not been started has no id yet.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class JPushInterface {
    public static void setDebugMode(boolean debug) {}

    public static void init(Context context) { registration(context).edit().putBoolean("registered", true).apply(); }

    public static String getRegistrationID(Context context) {
        return registration(context).getBoolean("registered", false) ? "1a0018970a8b3c5d2e1" : "";
    }

    private static SharedPreferences registration(Context context) {
        return context.getSharedPreferences("jpush_registration", Context.MODE_PRIVATE);
    }

    public static void setAlias(Context context, int sequence, String alias) {}

    public static void setTags(Context context, int sequence, Set<String> tags) {}
}
