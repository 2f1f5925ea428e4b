/*
 * Device-usage response. data defaults to an empty Data, so total reads zero when data is absent.
 */
package com.pelnefen.android.bloodsugar.bean

//total 为其他患者在佩戴该设备的次数
data class WearMonitorEntity(val code: Int = 0, val data: Data = Data()) {
    data class Data(val total: Int = 0)
}
