/*
 * Patient summary with alarm thresholds and a nested user whose avatar may be null.
 */
package com.pelnefen.android.bloodsugar.bean

//患者
data class PatientDto(
    val age: Int = 0,
    val highBloodSugarAlarmValue: Float = 0f,
    val hypoglycemicAlarmValue: Float = 0f,
    val user: User = User()
) {
    data class User(val fullName: String = "", val gender: String = "", val avatar: String? = null)
}
