package com.pelnefen.android.bloodsugar.bean

//添加、修改事件的结果
class AddEventEntity
