/*
 * Turns each connectivity broadcast into one int for a single listener. That int is the active
 * network's type when a network exists and is connected, and -1 otherwise. Until
 * setGluNetworkInfoListener is called, broadcasts are read and then dropped.
 */
package com.pelnefen.android.bloodsugar.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络变化的广播：无网时回调 -1，有网时回调网络类型(ConnectivityManager.TYPE_*)
 */
public class NetworkReceiver extends BroadcastReceiver {

    private GluNetworkInfoListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A network that exists but is not connected also maps to -1, so the listener sees only a
        // type or -1.
        int netInfo = info != null && info.isConnected() ? info.getType() : -1;
        if (listener != null) {
            listener.onNetworkInfo(netInfo);
        }
    }

    public void setGluNetworkInfoListener(GluNetworkInfoListener listener) {
        // Replaces any earlier listener; only one is kept.
        this.listener = listener;
    }

    public interface GluNetworkInfoListener {
        void onNetworkInfo(int netInfo);
    }
}
