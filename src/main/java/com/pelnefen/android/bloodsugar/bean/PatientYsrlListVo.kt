package com.pelnefen.android.bloodsugar.bean

import java.util.List

/**
 *  <p>异常日历数据模型</p>
 */
data class PatientYsrlListVo(
        var dataDate: String,////日期
        var ysrl: String,////异常描述
        var jclb: String,////检测列表
        var imgList: List<OfflinedatedataImgVoOfflinedatedataImgVo>
)
