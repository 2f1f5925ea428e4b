/*
 * Carries one emergency contact for a patient, with the relationship coded as an integer.
 */
package com.pelnefen.android.bloodsugar.bean

data class EmergencyContactDto(
    //急救联系人姓名
    var emergencyContactName:String,
    //急救联系人电话
    var emergencyContactNumber: String,
    //急救联系人关系（1朋友，2家人，3同事，4其他）
    var emergencyContactRelationship:Int,
    //患者标识
    var patientId:Int
)
