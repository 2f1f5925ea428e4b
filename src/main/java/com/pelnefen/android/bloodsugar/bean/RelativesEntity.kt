/*
 * Relatives page response. data and its records list are both nullable.
 */
package com.pelnefen.android.bloodsugar.bean

data class RelativesEntity(val code: Int = 0, val message: String = "", val data: Data? = null) {
    data class Data(val records: List<Relative>? = null)
}
