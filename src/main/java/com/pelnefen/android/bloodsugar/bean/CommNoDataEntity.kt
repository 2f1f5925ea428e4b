/*
 * Carries only a message and an integer code, with no data payload.
 */
package com.pelnefen.android.bloodsugar.bean

data class CommNoDataEntity(
    var message: String,
    var code: Int
)
