package com.pelnefen.android.bloodsugar.bean

data class AddEventEntity(val code: Int = 0, val message: String = "")
