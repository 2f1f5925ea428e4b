/*
 * Paged request for a patient's relatives. It uses pageIndex rather than page.
 */
package com.pelnefen.android.bloodsugar.bean

data class RelativesDto(var patientId: Int, var pageIndex: Int, var pageSize: Int)
