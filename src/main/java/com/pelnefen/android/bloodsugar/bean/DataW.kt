/*
 * Warning record: the error value, the warning time and the patient it concerns.
 */
package com.pelnefen.android.bloodsugar.bean

data class DataW(val errorValue: Float = 0f, val waringTime: String = "", val patientDto: PatientDto = PatientDto())
