/*
 * Orders day-dose messages by ascending index; dayListCollect uses it to sort the kept per-day
 * maxima.
 */
package com.garvalia.insulin.core

import kotlin.comparisons.compareValues

internal class DayDoseIndexComparator<T> : Comparator<BleProtocolMessage.DayDose> {
    override fun compare(first: BleProtocolMessage.DayDose, second: BleProtocolMessage.DayDose) = compareValues(first.index, second.index)
}
