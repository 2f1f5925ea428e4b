/*
 * Forwards each received broadcast to the listener set through setListener; broadcasts that arrive
 * before a listener is set are dropped.
 */
package com.pelnefen.android.bloodsugar.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class UpdateBgBroadcast : BroadcastReceiver() {
    private var listener: UpadteListener? = null
    public override fun onReceive(context: Context?, intent: Intent?) {
        if (listener != null) {
            // A null context or intent throws NullPointerException here.
            listener!!.update(context!!, intent!!)
        }
    }

    fun setListener(l: UpadteListener) {
        listener = l
    }

    interface UpadteListener {
        fun update(context: Context, intent: Intent)
    }

}
