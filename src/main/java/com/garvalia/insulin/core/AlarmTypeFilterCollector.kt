/*
 * Forwards only alarm messages and drops the rest. The output stays typed as general messages, so
 * a cast step must follow.
 */
package com.garvalia.insulin.core

import kotlinx.coroutines.flow.FlowCollector

internal class AlarmTypeFilterCollector(
    private val collector: FlowCollector<BleProtocolMessage>,
) : FlowCollector<BleProtocolMessage> {
    override suspend fun emit(value: BleProtocolMessage) {
        if (value is BleProtocolMessage.Alarm) collector.emit(value)
    }
}
