/*
 * Doctor list response. Both data and its records list may be null.
 */
package com.pelnefen.android.bloodsugar.bean

data class DoctorListEntity(val code: Int = 0, val message: String = "", val data: Data? = null) {
    data class Data(val records: ArrayList<Doctor>? = null)
}
