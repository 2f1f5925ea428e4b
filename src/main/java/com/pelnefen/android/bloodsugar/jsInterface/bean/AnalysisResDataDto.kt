/*
 * Models a response envelope with a status code, a message and an optional Data payload. Data
 * groups nullable fields: a map of string attributes, average and statistic results, column chart
 * data, a device id, a patient type and a trend value.
 */
package com.pelnefen.android.bloodsugar.jsInterface.bean

import com.pelnefen.glusdk.algorithm.AverageResult
import com.pelnefen.glusdk.algorithm.StatisticDataResult

class AnalysisResDataDto {
    var code = 0
    var message = ""
    var data: Data? = null

    class Data {
        var attributeMap: Map<String, String>? = null
        var averageResult: AverageResult? = null
        var columnChartResDto :ColumnChartResDto? = null
        var deviceId: String? = null
        var patientType: Int? = null
        var statisticDataResult: StatisticDataResult? = null
        var trend: Double? = null
    }
}
