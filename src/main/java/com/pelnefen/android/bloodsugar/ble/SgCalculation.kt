/*
 * Turns a raw sensor reading into a sensor glucose value along with a calibration factor. One
 * overload passes its inputs to the native GlucoseCalculationArray routine and unpacks four of its
 * outputs. The other does the work in Kotlin. It floors and scales the raw result and limits its
 * step from before_result. It then blends the fingerstick value bg into real_k and divides the
 * corrected result by that factor.
 */
package com.pelnefen.android.bloodsugar.ble

import com.Android1.GlucoseCalculationArray
import com.pelnefen.glusdk.algorithm.SgValue

object SgCalculation {

    /**
     * Largest relative step, 10%, that before_result may move toward result in one call.
     */
    private val X2 = 0.1f  //标准1
    /**
     * Weight of the newest ratio when blending into real_k; the old factor keeps the remaining
     * 0.1.
     */
    private val X3 = 0.9f  //标准2


    fun calCorrectSg(index: Int, result: Int, before_result: Int, bg: Float, real_k: Float, baseValue: Float): DoubleArray {

        // bg goes in multiplied by 10, and output element 7 is divided by 10 on the way back; only
        // outputs 2, 4, 6 and 7 are returned.
        val data: DoubleArray =
            doubleArrayOf(
                24.0,
                index.toDouble(),
                result.toDouble(),
                0.0,
                before_result.toDouble(),
                real_k.toDouble(),
                bg * 10.0,
                baseValue.toDouble(),
                0.0
            )


        val doubles = GlucoseCalculationArray.GlucoseCalculation(data)
        var resultDoubles = DoubleArray(4)

        resultDoubles[0] = doubles[2]
        resultDoubles[1] = doubles[4]
        resultDoubles[2] = doubles[6]
        resultDoubles[3] = (doubles[7] / 10)




        return resultDoubles;
    }

    /**
     * Corrects the raw result and derives the sensor glucose value.
     * @return the corrected result, the updated real_k and the sensor glucose value
     */
    fun calCorrectSg(index: Int, result: Int, before_result: Int, bg: Float, real_k: Float): SgValue {
        var result = result
        var before_result = before_result
        var real_k = real_k

        val sg = SgValue()

        // keep result at least 1
        if (result < 1) {
            result = 1
        }
        // scale down the result during the early indices
        if (index >= 9 && index < 188) {
            // The factor equals 1 - (189 - index) * 0.001, so index 9 gives 0.82 and index 187
            // gives 0.998, and the damping fades out.
            result = (result * (1.0f - (188 - index + 1) * 0.18f / 180)).toInt()
        }
        // limit the change against the previous result to X2
        if (index <= 9) {
            before_result = result * 1
        } else if (result >= 10) {
            if (index >= 10) {
                // Example: with before_result 100, a result of 150 is a 50% jump, so before_result
                // becomes 110, while a result of 95 is within 10% and is taken directly.
                if (result - before_result > 0 && (result - before_result) / before_result.toFloat() > X2) {
                    before_result = (before_result * (1 + X2)).toInt()
                } else if (result - before_result < 0 && (before_result - result) / before_result.toFloat() > X2) {
                    before_result = (before_result * (1 - X2)).toInt()
                } else {
                    before_result = result
                }
            } else {
                before_result = result
            }
        }

        // the corrected result is at least 10
        val correct_result = if (before_result >= 10) before_result else 10
        sg.correctResult = correct_result

        var real_k_tem = real_k

        // Without a positive bg the incoming real_k is kept. Example: real_k 10, correct_result
        // 120 and bg 6 give 0.1 * 10 + 0.9 * 20 = 19.
        if (bg > 0) {
            if (real_k == 0f)
                real_k_tem = correct_result / bg

            else
                real_k_tem = real_k * (1 - X3) + correct_result * X3 / bg

            // A non-positive blend falls back to the incoming real_k.
            real_k_tem = if (real_k_tem > 0) real_k_tem else real_k
        }


        sg.real_k = real_k_tem


        // A zero factor yields sg 0 instead of dividing by zero; otherwise 120 / 19 gives about
        // 6.32.
        if (real_k_tem == 0f)
            sg.sg = 0f
        else
            sg.sg = correct_result / real_k_tem


        return sg
    }


}
