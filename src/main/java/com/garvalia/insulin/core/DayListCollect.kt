package com.garvalia.insulin.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

// Keeps the highest dose per month/day and resumes with the sorted list once the last packet arrives.
internal fun dayListCollect(
    value: BleProtocolMessage,
    result: HashMap<String, BleProtocolMessage.DayDose>,
    continuation: Continuation<List<BleProtocolMessage.DayDose>>
) {
    if (value is BleProtocolMessage.DayDose) {
        // Zero day or month entries are not stored, yet still count toward completion.
        if (value.day != 0 && value.month != 0) {
            val day = "${value.month}-${value.day}"
            val existing = result[day]
            // Only a strictly larger dose replaces; ties keep the earlier packet.
            if (existing == null || existing.dose < value.dose)
                result[day] = value
        }
        // Resume only once per continuation; e.g. index 5 of total 5.
        if (value.index == value.total) {
            val list = result.values.sortedWith(DayDoseIndexComparator<BleProtocolMessage.DayDose>())
            continuation.resume(list)
        }
    }
}
