/*
 * Request body removing a relative, identified by open id and patient id.
 */
package com.pelnefen.android.bloodsugar.bean

data class DelRelativesDto(var patientId: Int, var relativesOpenId: String, var relativesPatientId: Int)
