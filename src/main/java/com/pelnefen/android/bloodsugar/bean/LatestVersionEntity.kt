/*
 * Latest-version response. Gson maps the JSON key isForcedUpdate onto isIsForcedUpdate, and data
 * is null when absent.
 */
package com.pelnefen.android.bloodsugar.bean

import com.google.gson.annotations.SerializedName

//最新版本，message 含 "OK" 时有效
data class LatestVersionEntity(val message: String? = null, val data: Data? = null) {
    data class Data(
        val versionNumber: String = "",
        val versionUrl: String = "",
        @SerializedName("isForcedUpdate") val isIsForcedUpdate: Boolean = false
    )
}
