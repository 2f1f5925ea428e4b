package com.pelnefen.android.bloodsugar.bean

/**
 * @description 离线消息
 */
data class PushMessage(var pushType: String?, var androidUrl: String?)
