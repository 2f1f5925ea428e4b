/*
 * Response holding the date of an added offline record, null when absent.
 */
package com.pelnefen.android.bloodsugar.bean

data class AddPatientOfflineDateDataEntity(val dataDate: String? = null)
