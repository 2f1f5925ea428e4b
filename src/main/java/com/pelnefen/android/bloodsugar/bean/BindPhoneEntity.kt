/*
 * Immutable pair of a message and an integer code, with value-based equals and copy.
 */
package com.pelnefen.android.bloodsugar.bean

data class BindPhoneEntity(
        val message: String,
        val code: Int
)
