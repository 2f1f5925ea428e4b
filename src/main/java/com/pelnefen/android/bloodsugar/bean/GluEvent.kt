/*
 * Pairs a marked time value with a patient; either may be null.
 */
package com.pelnefen.android.bloodsugar.bean

data class GluEvent(var patientBloodOfflineDateData: Long?, var patientId: Int?)
