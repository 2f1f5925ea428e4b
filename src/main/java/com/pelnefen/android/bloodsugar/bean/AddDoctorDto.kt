/*
 * Request body linking a patient to a doctor with a relationship type.
 */
package com.pelnefen.android.bloodsugar.bean

data class AddDoctorDto(var patientId: Int, var doctorId: Int, var relationshipType: Int)
