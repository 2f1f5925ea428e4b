// Stand-in for Huawei HMS push (push service that can't be had here): the auto-init switch does nothing.
package com.huawei.hms.push;

import android.content.Context;

public class HmsMessaging {
    private static final HmsMessaging INSTANCE = new HmsMessaging();

    public static HmsMessaging getInstance(Context context) { return INSTANCE; }

    public void setAutoInitEnabled(boolean enable) {}
}
