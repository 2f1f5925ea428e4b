package com.pelnefen.android.bloodsugar.bean

//血糖预警记录
data class WaringRecords(val code: Int = 0, val message: String = "", val data: List<DataW> = emptyList())
