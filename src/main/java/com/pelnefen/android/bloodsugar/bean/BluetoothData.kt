/*
 * Immutable record of time and data strings with three integer fields, isSuccess among them.
 */
package com.pelnefen.android.bloodsugar.bean

data class BluetoothData(val time: String,
                         val data: String,
                         val currentValue: Int,
                         val packetNumber: Int,
                         val isSuccess: Int
)
