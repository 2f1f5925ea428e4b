package com.pelnefen.glusdk;

import android.content.Context;

/**
 * Parameters of BtSdkMain.init. deviceCode is the transmitter serial the IoT link is opened for.
 */
public class BtSdkInitData {
    public Context context;
    public IBtSdkMainListener listener;
    public String licenseCode;
    public String deviceCode;
    public boolean isOpenLog;
}
