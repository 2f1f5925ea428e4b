/*
 * Holds a reply carrying only a status code and an optional message.
 */
package com.pelnefen.android.bloodsugar.bean

data class EmptyDataEntity(
    val code: Int,
    val msg: String?
)
