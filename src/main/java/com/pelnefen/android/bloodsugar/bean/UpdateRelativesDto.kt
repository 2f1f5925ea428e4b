/*
 * Request body setting a relative's verify status as an Int, although Relative holds that status
 * as a String.
 */
package com.pelnefen.android.bloodsugar.bean

data class UpdateRelativesDto(var patientId: Int, var relativesPatientId: Int, var patientVerifyStatus: Int)
