/*
 * Paged doctor search request. The name and hospital filters may be null.
 */
package com.pelnefen.android.bloodsugar.bean

data class DoctorListDto(var patientId: Int, var doctorName: String?, var hospitalName: String?, var page: Int, var pageSize: Int)
