/*
 * Request for a patient's events by eachMark, the same mark that StartWearingDto sends.
 */
package com.pelnefen.android.bloodsugar.bean

data class PatientEventDto(var patientId: Int, var eachMark: String)
