/*
 * Hands each received broadcast to a BleConnectChangeListener once one has been set; until then,
 * every broadcast is ignored.
 */
package com.pelnefen.android.bloodsugar.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class UpdateBleConnectStatusBroadcast : BroadcastReceiver() {
    private var listener: BleConnectChangeListener? = null
    public override fun onReceive(context: Context?, intent: Intent?) {
        if (listener != null) {
            // The !! operators turn a null context or intent into a NullPointerException before
            // the listener runs.
            listener!!.onBleConnectChange(context!!, intent!!)
        }
    }

    fun setListener(l: BleConnectChangeListener) {
        listener = l
    }

    interface BleConnectChangeListener {
        fun onBleConnectChange(context: Context, intent: Intent)
    }
}
