/*
 * Broadcast receiver that hands each received broadcast to a single registered listener along with
 * its context and intent. With no listener set, broadcasts are ignored.
 */
package com.pelnefen.android.bloodsugar.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class RecalculationSgBroadcast : BroadcastReceiver() {
    private var listener: RecalculationSgListener? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        if (listener != null) {
            // Both arguments are forced non-null, so a null context or intent throws here.
            listener!!.onRecalculation(context!!, intent!!)
        }
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setListener(l: RecalculationSgListener) {
        listener = l
    }

    interface RecalculationSgListener {
        fun onRecalculation(context: Context, intent: Intent)
    }
}
