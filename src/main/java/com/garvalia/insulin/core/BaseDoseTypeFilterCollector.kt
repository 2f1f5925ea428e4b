/*
 * Forwards only base dose messages and drops the rest. The output still stays typed as general
 * messages.
 */
package com.garvalia.insulin.core

import kotlinx.coroutines.flow.FlowCollector

internal class BaseDoseTypeFilterCollector(
    private val collector: FlowCollector<BleProtocolMessage>,
) : FlowCollector<BleProtocolMessage> {
    override suspend fun emit(value: BleProtocolMessage) {
        if (value is BleProtocolMessage.BaseDose) collector.emit(value)
    }
}
