/*
 * Forwards every received broadcast intent to one listener set through setDropShowDialogListener.
 * With no listener set, the broadcast is only logged and dropped.
 */
package com.pelnefen.android.bloodsugar.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelnefen.android.bloodsugar.utils.LogUtil;

public class DropShowDialogReceiver extends BroadcastReceiver {

    private DropShowDialogListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.i("Drop","DropShowDialogReceiver -> onReceive()"+(listener!=null));
        if (listener != null) {
            listener.onDropShowDialog(intent);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setDropShowDialogListener(DropShowDialogListener listener) {
        this.listener = listener;
    }

    public interface DropShowDialogListener {
        public void onDropShowDialog(Intent intent);
    }
}
