/*
 * Relays each received broadcast to an UpdateRegistrationIdListener, but only after setListener
 * has supplied one; earlier broadcasts are lost.
 */
package com.pelnefen.android.bloodsugar.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class UpdateJgRegistrationIdBroadcast : BroadcastReceiver() {
    private var listener: UpdateRegistrationIdListener? = null
    public override fun onReceive(context: Context?, intent: Intent?) {
        if (listener != null) {
            listener!!.onUpdateRegistration(context!!, intent!!)
        }
    }

    /**
     * Calling setListener again replaces the previous listener, so only one is held at a time.
     */
    fun setListener(l: UpdateRegistrationIdListener) {
        listener = l
    }

    interface UpdateRegistrationIdListener {
        fun onUpdateRegistration(context: Context, intent: Intent)
    }
}
