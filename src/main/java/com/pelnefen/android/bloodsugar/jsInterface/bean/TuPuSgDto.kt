/*
 * Holds an optional maximum value and a list of points, each with a nullable time and tem, empty
 * by default.
 */
package com.pelnefen.android.bloodsugar.jsInterface.bean

class TuPuSgDto {

    var maxSg: Float? = null
    var chartDataList: List<NowTuPuSg> = emptyList()

    class NowTuPuSg {
        var time: String? = null
        var tem: Float? = null
    }
}
