/*
 * Drops any alarm whose day or month is zero, so day 5 with month 0 is discarded and only dated
 * entries pass.
 */
package com.garvalia.insulin.core

import kotlinx.coroutines.flow.FlowCollector

internal class AlarmValidFilterCollector(
    private val collector: FlowCollector<BleProtocolMessage.Alarm>,
) : FlowCollector<BleProtocolMessage.Alarm> {
    override suspend fun emit(value: BleProtocolMessage.Alarm) {
        if (value.day != 0 && value.month != 0) collector.emit(value)
    }
}
