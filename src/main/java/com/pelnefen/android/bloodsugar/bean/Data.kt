/*
 * Records a start and end time string and a count for one patient and monitor ID.
 */
package com.pelnefen.android.bloodsugar.bean

data class Data(
    val wearingHourMonitorId: Int,
    val patientId: Int,
    val startTime: String,
    val endTime: String,
    val count: Int
)
