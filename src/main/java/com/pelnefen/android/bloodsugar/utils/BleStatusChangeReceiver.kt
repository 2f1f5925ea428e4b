/*
 * Turns Bluetooth GATT broadcasts, matched by plain action strings, into calls on a single
 * ChangeListener. A screen registers itself through setListener. The default listener is kept
 * separately and takes over again whenever a screen passes null, so the main page keeps getting
 * events after other pages stop listening.
 */
package com.pelnefen.android.bloodsugar.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

class BleStatusChangeReceiver : BroadcastReceiver() {
    var TAG: String = "BleStatusChangeReceiver..."

    //蓝牙状态改变
    var listener: ChangeListener? = null
        /**
         * Only setListener can change this, so the fallback to the default listener is always
         * applied.
         */
        private set
    // 默认监听(主页)：其他页面清除监听后恢复为它
    private var defaultListener: ChangeListener? = null

    interface ChangeListener {
        fun connected(context: Context, intent: Intent)//蓝牙连接成功
        fun disconnected(context: Context, intent: Intent)//蓝牙连接断开
        fun discovered(context: Context, intent: Intent)//发现蓝牙服务
        fun available(context: Context, intent: Intent)//接收到蓝牙数据
        fun notsupport(context: Context, intent: Intent)//不支持蓝牙
    }

    /**
     * Each action is compared on its own, and an unknown action calls nothing. The listener gets
     * the context and intent asserted non-null.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        var action = intent?.action

        if (action == "ACTION_GATT_CONNECTED") {
            Log.i(TAG, "ACTION_GATT_CONNECTED:蓝牙物理链路连接成功")
            listener?.connected(context!!, intent!!)
        }

        if (action == "ACTION_GATT_DISCONNECTED") {
            Log.i(TAG, "ACTION_GATT_DISCONNECTED:蓝牙连接断开")
            listener?.disconnected(context!!, intent!!)
        }

        if (action == "ACTION_GATT_SERVICES_DISCOVERED") {
            Log.i(TAG, "ACTION_GATT_SERVICES_DISCOVERED:发现蓝牙服务")
            listener?.discovered(context!!, intent!!)
        }

        if (action == "ACTION_DATA_AVAILABLE") {
            Log.i(TAG, "接收到蓝牙数据")
            listener?.available(context!!, intent!!)
        }

        if (action == "DEVICE_DOES_NOT_SUPPORT_UART") {
            Log.i(TAG, "不支持蓝牙")
            listener?.notsupport(context!!, intent!!)
        }
    }

    /**
     * Example: setListener(home, true) makes home both the default and the current listener;
     * setListener(detail) switches to detail; setListener(null) restores home. Passing null with
     * true clears both.
     */
    fun setListener(l: ChangeListener?, isDefaultListener: Boolean = false) {
        if (isDefaultListener) defaultListener = l
        this.listener = l ?: defaultListener
    }
}
