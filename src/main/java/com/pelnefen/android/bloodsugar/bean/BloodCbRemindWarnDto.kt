/*
 * Mutable holder of three string settings and an integer patientId, all required at construction.
 */
package com.pelnefen.android.bloodsugar.bean

data class BloodCbRemindWarnDto(var bloodCbRemindTime: String,
                                var remindOnOff: String,
                                var remindRate: String,
                                var patientId: Int)
// 血糖测量提醒
