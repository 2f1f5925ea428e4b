package com.pelnefen.android.bloodsugar.bean

/**
 *  <p>时间配置信息</p>
 */
data class PatientTimeRemind(
        var bloodCbRemindOnOff: String,     //血糖测试提醒开关
        var bloodCbRemindRate: String,     //血糖提醒事件间隔
        var bloodCbRemindTime: String,     //血糖测试提醒时间
        var breakfastRemindTime: String,       //早餐餐前、餐后时间
        var dinnerRemindTime: String,      //晚餐餐前、餐后时间
        var getupRemindTime: String,      //起床时间
        var lunchRemindTime: String,      //中餐前时间
        var sleepRemindTime: String     //就寝时间
)
