/*
 * Only fixI_before and bgCoefficient_before can be reassigned; generated equals and hashCode
 * compare txValue by array reference.
 */
package com.pelnefen.android.bloodsugar.bean

data class BleSgData(val packageNum: Int,
                     val currentValue: Int,
                     var fixI_before: Int,
                     var bgCoefficient_before: Float,
                     val b: Float,
                     val emitterPower: Float,
                     val txValue: ByteArray
)
