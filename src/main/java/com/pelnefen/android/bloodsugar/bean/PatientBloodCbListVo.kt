/*
 * Holds one blood sugar reading: status text, float value, date string and two integer fields.
 */
package com.pelnefen.android.bloodsugar.bean

data class PatientBloodCbListVo (
    var bloodCbStatus : String,
    var bloodCbValue : Float,
    var dataDate : String,
    var bgNumber : Int,
    var patientBloodOfflineDateData : Int
)
