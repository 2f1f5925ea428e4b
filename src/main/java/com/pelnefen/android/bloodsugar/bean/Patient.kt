/*
 * Holds one patient's profile: age, pregnancy and history flags, emergency contact, blood sugar
 * alarm thresholds and switch, plus nested reminder and user-info objects.
 */
package com.pelnefen.android.bloodsugar.bean

/**
 * Every property is a non-null var, so all must be given at construction and any can be reassigned
 * later.
 */
data class Patient (
    var age : Int,
    var isPregnant : Boolean,
    var emergencyContactName : String,
    var emergencyContactNumber : String,
    var emergencyContactRelationship : Int,
    var highBloodSugarAlarmValue : Float,
    var hypoglycemicAlarmValue : Float,
    var bloodSugarAlarmOnOff : Boolean,
    var lowerBloodVal : Float,
    var patientId : Int,
    var bgValue : Float,
    var patientTimeRemindShowVo : PatientTimeRemind,
    var userInfoVo : UserInfoVo,
    var isHaveAFamilyHistory: Boolean,
    var pregnantTime : String,
    var isGiganticDelivery : Boolean,
    var isPolycysticOvarySyndrome: Boolean,
    var issueType: Int,
    var isGDMMedicalHistory: Boolean,
)
