package com.pelnefen.android.bloodsugar.bean

//三餐提醒时间
data class DietRemindWarnDto(var breakfastRemindTime: String, var dinnerRemindTime: String, var lunchRemindTime: String, var patientId: Int)
