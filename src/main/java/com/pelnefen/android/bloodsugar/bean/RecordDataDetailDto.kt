/*
 * Paged request for one type of a patient's health records.
 */
package com.pelnefen.android.bloodsugar.bean

data class RecordDataDetailDto(var patientId: Int, var recordType: String, var page: Int, var pageSize: Int)
