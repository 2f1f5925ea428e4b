/*
 * Wraps a list of entries, each pairing a date string with its TuPuSgDto chart data.
 */
package com.pelnefen.android.bloodsugar.jsInterface.bean

class DayTuPuDto {
    var code = 0
    var message = ""
    var data: List<DayTuPuItem>? = null

    class DayTuPuItem {
        var sgDate: String? = null
        var chartDataObject: TuPuSgDto? = null
    }
}
