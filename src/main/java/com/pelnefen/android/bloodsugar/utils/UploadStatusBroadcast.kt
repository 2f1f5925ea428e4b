/*
 * Hands each received broadcast to the one listener set through setListener; broadcasts that
 * arrive before any listener is set are ignored.
 */
package com.pelnefen.android.bloodsugar.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class UploadStatusBroadcast:BroadcastReceiver() {

    private var listener:onReceverListener? = null
    override fun onReceive(context: Context?, intent: Intent?) {
        // Throws if the system passes a null context or intent.
        listener?.onUpload(context!!, intent!!)
    }

    fun setListener(l:onReceverListener){
        this.listener = l
    }

    interface onReceverListener{
        fun onUpload(context: Context, intent: Intent)
    }
}
