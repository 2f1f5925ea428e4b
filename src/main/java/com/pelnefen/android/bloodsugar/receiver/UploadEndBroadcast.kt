/*
 * Forwards any broadcast it receives to the one UploadEndListener by calling onUploadEndDialog.
 * Until setUploadEndListener is called, or after it is passed null, broadcasts are ignored.
 */
package com.pelnefen.android.bloodsugar.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * 上传数据结束
 */
 class UploadEndBroadcast : BroadcastReceiver() {

    private var listener: UploadEndListener? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        listener?.onUploadEndDialog()
    }

    fun setUploadEndListener(listener: UploadEndListener?) {
        this.listener = listener
    }

    interface UploadEndListener {
        fun onUploadEndDialog()
    }
}
