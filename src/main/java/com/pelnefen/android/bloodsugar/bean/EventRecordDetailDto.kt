package com.pelnefen.android.bloodsugar.bean

import com.pelnefen.android.bloodsugar.utils.SharePreferUtil

/**
 * eachMark defaults to the stored wearFlat value, or "0" when unset, read at construction.
 */
data class EventRecordDetailDto(
    //患者标识
    var patientId: Int,
    //当前页
    var page:Int,
    //页大小
    var pageSize:Int,
    //血糖参考状态，参考血糖枚举类7：正常 8：偏低 9：偏高 null全部
    var bloodCbStatus:String?,
    //检测类别 1：HCGM 2：FGM  null：全部
    var jclb:String?,
    // 当前标记标识
    var eachMark:String = SharePreferUtil.getLong("wearFlat",0L).toString(),
)
