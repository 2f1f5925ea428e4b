/*
 * Holds an upgrade check result: download URL, Boolean upgrade type, version string and remark.
 */
package com.pelnefen.android.bloodsugar.bean

data class CheckUpgrade(
    var finalUrl: String,
    var upgradeType: Boolean,
    var versionAll: String,
    var appRemark: String
)
