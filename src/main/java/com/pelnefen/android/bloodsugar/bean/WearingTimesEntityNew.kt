/*
 * Paged wear history. WearingTimesToIosAdapter formats each record's nullable start and end times.
 */
package com.pelnefen.android.bloodsugar.bean

//佩戴记录（分页）
class WearingTimesEntityNew {
    class WearingHourMonitorsBean {
        var wearingHourMonitorId: Int? = null
        var startTime: String? = null
        var endTime: String? = null
        var count: Int? = null
    }

    var wearingHourMonitors: List<WearingHourMonitorsBean>? = null
}
