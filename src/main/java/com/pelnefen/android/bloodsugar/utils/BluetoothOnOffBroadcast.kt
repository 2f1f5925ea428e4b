/*
 * Reacts to the system Bluetooth adapter state broadcast. The final on and off states are passed
 * to one BluetoothOnOffListener, while the turning-on and turning-off states are only logged.
 */
package com.pelnefen.android.bloodsugar.utils

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class BluetoothOnOffBroadcast : BroadcastReceiver() {

    val TAG: String = "BluetoothOnOffBroadcast"

    private var listener: BluetoothOnOffListener? = null

    interface BluetoothOnOffListener {
        fun on(context: Context?, intent: Intent)
        fun off(context: Context?, intent: Intent)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent ends in NullPointerException before any action check.
        if (intent == null) {
            throw NullPointerException()
        }
        if (BluetoothAdapter.ACTION_STATE_CHANGED == intent.action) {
            // A missing state extra yields 0, which matches none of the adapter STATE constants,
            // so the when does nothing.
            var blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)
            when (blueState) {
                BluetoothAdapter.STATE_ON -> {
                    LogUtil.i(TAG, "onReceive---------蓝牙已经打开")

                    listener?.on(context!!, intent)
                }
                BluetoothAdapter.STATE_TURNING_ON -> LogUtil.i(TAG, "onReceive---------蓝牙正在打开中")

                BluetoothAdapter.STATE_TURNING_OFF -> LogUtil.i(TAG, "onReceive---------蓝牙正在关闭中")

                BluetoothAdapter.STATE_OFF -> {
                    LogUtil.i(TAG, "onReceive---------蓝牙已经关闭")
                    listener?.off(context!!, intent)
                }
            }
        }
    }

    /**
     * Replaces any earlier listener. Before the first call, state changes are only logged.
     */
    fun setListener(l: BluetoothOnOffListener) {
        this.listener = l
    }
}
