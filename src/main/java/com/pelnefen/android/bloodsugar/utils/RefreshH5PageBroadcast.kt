/*
 * Broadcast receiver that forwards each received broadcast, with its context and intent, to the
 * one listener set through setListener. Until a listener is set, received broadcasts do nothing.
 */
package com.pelnefen.android.bloodsugar.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 *刷新H5页面广播
 */
class RefreshH5PageBroadcast : BroadcastReceiver() {
    interface RefreshH5PageListener {
        fun onRefreshH5Page(context: Context, intent: Intent)
    }

    private var listener: RefreshH5PageListener? = null
    override fun onReceive(context: Context?, intent: Intent?) {
        if (listener != null) {
            // A null context or intent makes the !! throw rather than reach the listener.
            listener!!.onRefreshH5Page(context!!, intent!!)
        }
    }

    fun setListener(l: RefreshH5PageListener) {
        this.listener = l
    }
}
