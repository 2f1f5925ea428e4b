/*
 * Passes only high-dose messages to the downstream collector and silently drops every other
 * message type.
 */
package com.garvalia.insulin.core

import kotlinx.coroutines.flow.FlowCollector

internal class HighDoseFilter1Collector<T>(private val thisUnsafeFlow: FlowCollector<BleProtocolMessage>): FlowCollector<BleProtocolMessage> {
    override suspend fun emit(value: BleProtocolMessage) = if (value is BleProtocolMessage.HighDose) {
        thisUnsafeFlow.emit(value)
    } else Unit
}
