package com.pelnefen.android.bloodsugar.bean

//设备日志上传信息
data class UploadDeviceLogDto(
    var userId: String,
    var userName: String,
    var tel: String,
    var logUrl: String,
    var logType: Int,
    var fingerprint: String,
    var mac: String,
    var manufacturer: String,
    var model: String,
    var version: String
)
