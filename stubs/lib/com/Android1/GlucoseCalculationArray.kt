// Stand-in for the proprietary glucose calculation (can't be had here): the project's own current correction and k calibration (ble/SgCalculation).
package com.Android1

object GlucoseCalculationArray {
    private const val X2 = 0.1f // largest step against the previous corrected current
    private const val X3 = 0.9f // weight of a new calibration in k

    /**
     * in: [1] package index, [2] current, [4] previous corrected current, [5] k, [6] bg x10, [7] B.
     * out: [2] corrected current, [4] k, [6] B, [7] sg x10.
     */
    @JvmStatic
    fun GlucoseCalculation(data: DoubleArray): DoubleArray {
        val index = data[1].toInt()
        var result = maxOf(data[2].toInt(), 1)
        var before = data[4].toInt()
        val k = data[5].toFloat()
        val bg = (data[6] / 10).toFloat()
        // early currents are scaled down, easing off by index 187
        if (index in 9 until 188) result = (result * (1.0f - (188 - index + 1) * 0.18f / 180)).toInt()
        if (index <= 9) {
            before = result
        } else if (result >= 10) {
            val step = (result - before) / before.toFloat()
            before = when {
                result > before && step > X2 -> (before * (1 + X2)).toInt()
                result < before && -step > X2 -> (before * (1 - X2)).toInt()
                else -> result
            }
        }
        val corrected = maxOf(before, 10)
        var newK = k
        if (bg > 0) {
            newK = if (k == 0f) corrected / bg else k * (1 - X3) + corrected * X3 / bg
            if (newK <= 0) newK = k
        }
        val sg = if (newK == 0f) 0f else corrected / newK
        return data.copyOf().also {
            it[2] = corrected.toDouble()
            it[4] = newK.toDouble()
            it[6] = data[7]
            it[7] = sg * 10.0
        }
    }
}
