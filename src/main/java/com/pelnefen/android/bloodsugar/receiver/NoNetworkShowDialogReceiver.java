/*
 * Forwards every received broadcast intent to one listener set through
 * setNoNetworkShowDialogListener. When no listener is set, the broadcast is only logged and
 * nothing else happens.
 */
package com.pelnefen.android.bloodsugar.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelnefen.android.bloodsugar.utils.LogUtil;

/**
 * Description :网络连接的广播
 */
public class NoNetworkShowDialogReceiver extends BroadcastReceiver {

    private NoNetworkShowDialogListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.i("nonetwork","NoNetworkShowDialogReceiver -> onReceive()"+(listener!=null));
        if (listener != null) {
            listener.onNoNetworkShowDialog(intent);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setNoNetworkShowDialogListener(NoNetworkShowDialogListener listener) {
        this.listener = listener;
    }

    public interface NoNetworkShowDialogListener {
        /**
         * Receives the broadcast intent unchanged, so the listener reads any extras itself.
         */
        public void onNoNetworkShowDialog(Intent intent);
    }
}
