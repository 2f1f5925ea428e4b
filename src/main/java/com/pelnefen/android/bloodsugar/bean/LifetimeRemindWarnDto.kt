package com.pelnefen.android.bloodsugar.bean

//起床、就寝提醒时间
data class LifetimeRemindWarnDto(var getupRemindTime: String, var sleepRemindTime: String, var patientId: Int)
