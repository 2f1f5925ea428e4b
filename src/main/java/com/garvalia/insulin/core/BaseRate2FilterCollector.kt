/*
 * Forwards only BaseRate messages to the downstream collector and drops every other message type
 * without error, the same rule as BaseRate1FilterCollector.
 */
package com.garvalia.insulin.core

import com.garvalia.insulin.core.BleProtocolMessage.BaseRate
import kotlinx.coroutines.flow.FlowCollector

class BaseRate2FilterCollector(private val collector: FlowCollector<BleProtocolMessage>) :
    FlowCollector<BleProtocolMessage> {
    override suspend fun emit(value: BleProtocolMessage) {
        if (value is BaseRate) {
            collector.emit(value)
        }
    }
}
