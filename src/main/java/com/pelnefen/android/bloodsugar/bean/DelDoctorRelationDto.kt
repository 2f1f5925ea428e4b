/*
 * Request body removing the link between a patient and a doctor.
 */
package com.pelnefen.android.bloodsugar.bean

data class DelDoctorRelationDto(var patientId: Int, var doctorId: Int)
