package com.pelnefen.android.bloodsugar.bean

//添加监护人；type 0 监护人，1 被监护人
data class GuarDianEntity(var userName: String, var patientId: Int, var type: Int)
