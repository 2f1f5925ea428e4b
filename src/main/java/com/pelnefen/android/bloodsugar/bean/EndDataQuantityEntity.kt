/*
 * Wraps a reply whose optional data holds one end-data quantity count.
 */
package com.pelnefen.android.bloodsugar.bean

data class EndDataQuantityEntity(
    val message: String,
    val code: Int,
    val data: Data?
) {
    data class Data(
        val endDataQuantity: Int
    )
}
