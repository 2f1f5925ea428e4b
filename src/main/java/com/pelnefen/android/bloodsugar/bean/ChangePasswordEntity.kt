/*
 * Message and code pair shaped like BindPhoneEntity, but never equal to one.
 */
package com.pelnefen.android.bloodsugar.bean

data class ChangePasswordEntity(
        val message: String,
        val code: Int
)
