/*
 * Wraps a message and string code with an optional upgrade result, null by default.
 */
package com.pelnefen.android.bloodsugar.bean

data class CheckUpgradeEntity(
    var message: String,
    var code: String,
    var data: CheckUpgrade? = null
)
