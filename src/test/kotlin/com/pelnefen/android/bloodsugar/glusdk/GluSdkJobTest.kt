/*
 * Checks the glucose statistics of the SDK's IBtSdkMain, got from BtSdkMain.getInstance, against
 * values worked out by hand from seven fixed readings: five on one morning and two on the next.
 * Readings are built as Bag objects from time strings and float values, so the expected minimum
 * and maximum are floats widened to double. One test runs each statistic on those readings: per
 * day and in total, time in range, percentages, windowed averages, areas, quartiles and alarms.
 * The other checks empty input, values sitting exactly on the limits, and a day with no reading in
 * an averaging window.
 */
package com.pelnefen.android.bloodsugar.glusdk

import com.pelnefen.glusdk.BtSdkMain
import com.pelnefen.glusdk.IBtSdkMain
import com.pelnefen.glusdk.algorithm.AverageTime
import com.pelnefen.glusdk.algorithm.Bag
import com.pelnefen.glusdk.algorithm.CurveAreaSg
import com.pelnefen.glusdk.algorithm.PercentSg
import com.pelnefen.glusdk.algorithm.gluWarnValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat

/** Job 64: the statistics of com.pelnefen.glusdk's IBtSdkMain through BtSdkMain, in mmol/L (unit 1). */
@RunWith(RobolectricTestRunner::class)
class GluSdkJobTest {
    private val sdk: IBtSdkMain = BtSdkMain.getInstance()
    /**
     * Minute precision only; the pattern has no zone, so times are parsed in the default time
     * zone.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
    /** Readings as the app hands them over: Sg rows hold floats. */
    private fun bags(vararg r: Pair<String, Float>) = r.map { (t, sg) -> Bag().apply { sgDate = sdf.parse(t); Sg = sg.toDouble() } }
    private fun percent(set: PercentSg.() -> Unit) = PercentSg().apply(set)
    private fun warn(tag: String, type: Int, value: Float) = gluWarnValue().apply { Tag = tag; sgtype = type; sgValue = value }
    /**
     * The alarm levels: "low" at 4.0 and "high" at 10.0.
     */
    private val warnings = listOf(warn("low", 0, 4.0f), warn("high", 2, 10.0f))

    /**
     * Five readings five minutes apart: two sit on the limits 3.9 and 10.0, 3.8 is below, 10.1 is
     * above and 7.0 is between.
     */
    private val day1 = bags("2024-03-01 08:00" to 3.9f, "2024-03-01 08:05" to 10.0f, "2024-03-01 08:10" to 3.8f,
        "2024-03-01 08:15" to 10.1f, "2024-03-01 08:20" to 7.0f)
    /**
     * Adds a second day with two in-range readings, so all holds seven readings over two days.
     */
    private val all = day1 + bags("2024-03-02 08:00" to 5.0f, "2024-03-02 08:05" to 6.0f)

    @Test
    fun job64StatisticsOfKnownReadings() {
        val stat = sdk.Statistic(all, 1)
        // per day: average, SD, CV, range, GMI (3.31 + 0.02392 x mg/dl), time in 3.9-10.0
        val d = stat.StaticData[0]
        // Day one: the sum 34.8 over 5 gives 6.96, shown as 7.0. The squared deviations sum to
        // 38.452, and dividing by n rather than n-1 gives an SD of 2.773, shown as 2.8. CV is
        // 2.773/6.96 = 39.8 % and the range is 10.1-3.8 = 6.3. GMI uses about 125 mg/dL and gives
        // 6.3. TIR counts 3.9, 10.0 and 7.0, so both limits are inside: 3/5 = 60.
        assertEquals(listOf(5, 7.0, 2.8, 39.8, 6.3, 6.3, 60.0, 3.8f.toDouble(), 10.1f.toDouble()),
            listOf(d.totalCount, d.gluAverageValue, d.gluStandardDiff, d.gluCoefficient, d.gluWaveRange, d.gluProteinValue, d.TIR, d.gluMinSg, d.gluMaxSg))
        // Day two: (5.0+6.0)/2 = 5.5, and both readings are in range.
        assertEquals(listOf(5.5, 100.0), listOf(stat.StaticData[1].gluAverageValue, stat.StaticData[1].TIR))
        val t = stat.staticTotal
        // The totals pool all seven readings instead of averaging the days: 45.8/7 = 6.54, SD
        // sqrt(42.0/7) = 2.45, CV 37.4, and 5 of 7 in range gives 71.4.
        assertEquals(listOf(7, 6.5, 2.4, 37.4, 6.1, 71.4), listOf(t.totalCount, t.gluAverageValue, t.gluStandardDiff, t.gluCoefficient, t.gluProteinValue, t.TIR))
        assertEquals(60.0, sdk.Get24TIR(day1, 1), 0.0)

        // Less and greater are strict, and the section excludes both ends. Only 3.8 is below 3.9
        // and only 10.1 is above 10.0, while 7.0, 5.0 and 6.0 lie strictly between, giving 1/7,
        // 1/7 and 3/7. The timed rule counts only readings from 08:00 to 08:10 inclusive, five
        // over both days. Of these, 3.9 and 3.8 are below 4.0, so 2/5 = 40.
        val p = sdk.calculatePercent(all, listOf(percent { setSgOfLess("lt39", 3.9f) }, percent { setSgOfGreater("gt10", 10.0f) },
            percent { setSgOfSection("in", 3.9f, 10.0f) }, percent { setSgOfTimeLess("am", 4.0f, "08:00", "08:10") }), 1)
        assertEquals(listOf(100 / 7.0, 100 / 7.0, 300 / 7.0, 40.0), p.percentTotal.map { it.PercentValue })
        assertEquals(listOf(2, 5), p.percentTotal[3].let { listOf(it.count, it.totalcount) })
        // Per day, day one's share below 3.9 is 1 of its 5 readings, which is 20.
        assertEquals(20.0, p.percentDay[0].percentList[0].PercentValue, 1e-9)

        // 08:10 +-10 minutes takes in the readings at 08:00 and 08:20
        val avg = sdk.calculateAverageTime(all, listOf(AverageTime().apply { assertTrue(setPointOfTime("m", "08:10", "10-10", 1)) }), 1)
        // Day one has all five readings in 08:00-08:20, so 34.8/5 = 6.96. Day two has 08:00 and
        // 08:05, giving 5.5. The total pools all seven readings.
        assertEquals(6.96, avg.averageDay[0].averageList[0].AverageValue, 1e-6)
        assertEquals(5.5, avg.averageDay[1].averageList[0].AverageValue, 1e-6)
        assertEquals(45.8 / 7, avg.averageTotal[0].AverageValue, 1e-6)

        // glucose x minutes beyond 3.9 and 10.0: two triangles of 0.1 x 5 / 2 each
        val area = sdk.calculateArea(all, listOf(CurveAreaSg().apply { setSgOfLess("low", 3.9f) }, CurveAreaSg().apply { setSgOfGreater("high", 10.0f) }), 1)
        // The area follows the excess beyond the limit from point to point. Below 3.9 the excess
        // is 0 at 08:05, 0.1 at 08:10 and 0 at 08:15. Above 10.0 it is 0 at 08:10, 0.1 at 08:15
        // and 0 at 08:20. Each side makes 0.25 + 0.25, and day two adds nothing.
        assertEquals(mapOf("low" to 0.5, "high" to 0.5), area.areaMap)

        // sorted 3.8 3.9 5.0 6.0 7.0 10.0 10.1: quartiles 4.45 and 8.5
        assertEquals(4.05, sdk.getIQR(all, 1), 1e-6)
        // Quartiles are interpolated at rank (n-1)p+1. Rank 2.5 lies halfway between 3.9 and 5.0,
        // giving 4.45. Rank 5.5 lies halfway between 7.0 and 10.0, giving 8.5. Index 8 of the
        // lists gathers all seven 08:xx readings, and its median is the fourth value, 6.0.
        val iqr = sdk.getIQRList(all, 1)
        assertEquals(listOf(6.0, 8.5), listOf(iqr.p50[8], iqr.p75[8]))
        assertEquals(4.45, iqr.p25[8], 1e-6)
        // An index with no readings gives NaN, not zero.
        assertTrue(iqr.p50[9].isNaN())

        // Only the latest reading is judged. All ends on 6.0, so there is no tag although 3.8 and
        // 10.1 occur. day1.take(4) ends on 10.1, so the tag is "high".
        assertEquals(emptyList<String>(), sdk.getWarn(all, warnings, 1).warnTags)
        assertEquals(listOf("high"), sdk.getWarn(day1.take(4), warnings, 1).warnTags)
    }

    @Test
    fun statisticsAtTheirEdges() {
        // no readings: no values, no time in range, no quartiles, no alarm
        val none = sdk.Statistic(emptyList(), 1)
        // With no readings there are no day entries, but staticTotal still exists with a zero
        // count and a null minimum.
        assertTrue(none.StaticData.isEmpty())
        assertEquals(0, none.staticTotal.totalCount)
        assertNull(none.staticTotal.gluMinSg)
        // Ratios over zero readings come back as NaN rather than 0.
        assertTrue(none.staticTotal.TIR.isNaN() && sdk.Get24TIR(emptyList(), 1).isNaN() && sdk.getIQR(emptyList(), 1).isNaN())
        sdk.getWarn(emptyList(), warnings, 1).let { assertTrue(it.bag == null && it.warnTags.isEmpty()) }
        // Unlike TIR, a percentage over empty input is 0.0, with a zero total.
        sdk.calculatePercent(emptyList(), listOf(percent { setSgOfLess("lt39", 3.9f) }), 1).percentTotal[0]
            .let { assertEquals(listOf(0.0, 0), listOf(it.PercentValue, it.totalcount)) }

        // values on the limits: in range for TIR, outside less/greater/between, and alarmed at <= and >=
        val limits = bags("2024-03-01 08:00" to 3.9f, "2024-03-01 08:05" to 10.0f)
        // TIR includes both ends: 3.9 and 10.0 give 2/2 = 100.
        assertEquals(100.0, sdk.Get24TIR(limits, 1), 0.0)
        val p = sdk.calculatePercent(limits, listOf(percent { setSgOfLess("lt", 3.9f) }, percent { setSgOfGreater("gt", 10.0f) },
            percent { setSgOfSection("in", 3.9f, 10.0f) }), 1)
        // The same two values are neither strictly below, strictly above nor strictly between, so
        // every share is 0.
        assertEquals(listOf(0.0, 0.0, 0.0), p.percentTotal.map { it.PercentValue })
        // The latest reading, 10.0, equals the high level and still alarms. On its own, 3.9 is
        // below the low level of 4.0.
        assertEquals(listOf("high"), sdk.getWarn(limits, warnings, 1).warnTags)
        assertEquals(listOf("low"), sdk.getWarn(limits.take(1), warnings, 1).warnTags)

        // a day without readings in an averaging window gets no value for it
        // (08:15 to 08:20, both ends in)
        val late = sdk.calculateAverageTime(all, listOf(AverageTime().apply { setPointOfTime("m", "08:15", "0-5", 2) }), 1)
        // The window runs from 08:15 to 08:20. Day one's 10.1 and 7.0 average 8.55. Day two has no
        // readings there, so its list is empty instead of holding a zero.
        assertEquals(8.55, late.averageDay[0].averageList.single().AverageValue, 1e-6)
        assertTrue(late.averageDay[1].averageList.isEmpty())
    }
}
