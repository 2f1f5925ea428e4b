/*
 * Acts as a factory function that builds a new BluetoothOnOffBroadcast on every invocation, never
 * reusing one.
 */
package com.pelnefen.android.bloodsugar.activity

import com.pelnefen.android.bloodsugar.utils.BluetoothOnOffBroadcast

internal object BluetoothOnOffBroadcastGetter : () -> BluetoothOnOffBroadcast {
    override fun invoke(): BluetoothOnOffBroadcast {
        return BluetoothOnOffBroadcast()
    }
}
