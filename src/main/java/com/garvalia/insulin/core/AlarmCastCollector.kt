/*
 * Casts each message to an alarm. Any other type throws, so non-alarms must be filtered out
 * upstream.
 */
package com.garvalia.insulin.core

import kotlinx.coroutines.flow.FlowCollector

internal class AlarmCastCollector(
    private val collector: FlowCollector<BleProtocolMessage.Alarm>,
) : FlowCollector<BleProtocolMessage> {
    override suspend fun emit(value: BleProtocolMessage) {
        collector.emit(value as BleProtocolMessage.Alarm)
    }
}
