/*
 * Wraps a single patient id in a mutable data class.
 */
package com.pelnefen.android.bloodsugar.bean

data class RecordDataCountDto(var patientId: Int)
