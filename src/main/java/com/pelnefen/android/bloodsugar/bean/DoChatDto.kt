/*
 * Request body for a chat between a doctor and a patient, with isSend given as an int.
 */
package com.pelnefen.android.bloodsugar.bean

data class DoChatDto(var doctorId: Int, var fromUser: String, var isSend: Int, var patientId: Int, var targetUser: String)
