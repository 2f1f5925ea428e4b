package com.pelnefen.android.bloodsugar.bean

/**
 * 运动强度选项
 */
data class RegistThreeEntity(val title: String, val content: String)
