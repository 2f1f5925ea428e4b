/*
 * Forwards a high-dose message only when both day and month are nonzero; for example, month 3 with
 * day 0 is dropped.
 */
package com.garvalia.insulin.core

import kotlinx.coroutines.flow.FlowCollector

internal class HighDoseFilter2Collector<T>(
    private val thisUnsafeFlow: FlowCollector<BleProtocolMessage.HighDose>
): FlowCollector<BleProtocolMessage.HighDose> {
    override suspend fun emit(value: BleProtocolMessage.HighDose) = if (value.day != 0 && value.month != 0) {
        thisUnsafeFlow.emit(value)
    } else Unit
}
