package com.pelnefen.android.bloodsugar.bean

//广告位置
data class AdDto(var advertLocation: Int)
