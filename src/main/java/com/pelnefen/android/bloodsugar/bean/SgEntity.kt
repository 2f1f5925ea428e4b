package com.pelnefen.android.bloodsugar.bean

/**
 * 本地 sg 表中待上传的一条血糖
 */
data class SgEntity(
    var sg: Float?,
    var onlineDateTime: String,
    var orginalI: Int,
    var packageNumber: Int?,
    var isSuccess: Int,
    var remark: String,
    var bg: String?
)
