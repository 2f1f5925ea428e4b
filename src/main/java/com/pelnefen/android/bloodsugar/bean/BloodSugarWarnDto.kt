/*
 * Mutable holder of an on-off flag, two float thresholds and an integer patientId; nothing checks
 * their range.
 */
package com.pelnefen.android.bloodsugar.bean

data class BloodSugarWarnDto(var bloodSugarAlarmOnOff: Boolean,
                             var highBloodSugarAlarmValue: Float,
                             var hypoglycemicAlarmValue: Float,
                             var patientId: Int)
// 血糖警戒值提醒
