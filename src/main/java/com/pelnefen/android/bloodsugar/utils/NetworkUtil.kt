/*
 * Reports whether the active network is connected, reaching ConnectivityManager through the
 * MyApplication instance.
 */
package com.pelnefen.android.bloodsugar.utils

import android.content.Context
import android.net.ConnectivityManager
import com.pelnefen.android.bloodsugar.component.MyApplication

object NetworkUtil {

    /**
     * 当前是否有可用的网络连接
     */
    fun CheckNetworkConnected(): Boolean {
        val cm = MyApplication.getInstan().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = cm.activeNetworkInfo
        // With no active network the info is null, which counts as not connected.
        return info != null && info.isConnected
    }
}
