package com.pelnefen.android.bloodsugar.bean

//广告；advertJump 1 小程序，2 H5 页面
data class AdEntity(val id: Int = 0, val advertName: String = "", val advertJump: Int = 0, val advertJumpUrl: String = "", val allowShare: Int = 0)
