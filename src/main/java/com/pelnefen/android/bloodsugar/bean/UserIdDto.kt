/*
 * Request body carrying only a patient id.
 */
package com.pelnefen.android.bloodsugar.bean

data class UserIdDto(var patientId: Int)
