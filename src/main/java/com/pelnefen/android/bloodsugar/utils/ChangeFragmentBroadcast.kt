/*
 * Hands every received broadcast, whatever its action, to the listener set through setListener,
 * which reads the intent to decide what to change. With no listener, nothing happens.
 */
package com.pelnefen.android.bloodsugar.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

 class ChangeFragmentBroadcast : BroadcastReceiver() {

    private var listener: ChangeListener? = null

    interface ChangeListener {
        fun change(context: Context, intent: Intent)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        listener?.change(context!!, intent!!)
    }

    fun setListener(l: ChangeListener) {
        this.listener = l
    }
}
