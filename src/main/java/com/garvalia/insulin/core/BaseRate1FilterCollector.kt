/*
 * Passes on only BaseRate messages and drops all others, so a later cast to BaseRate cannot fail.
 */
package com.garvalia.insulin.core

import com.garvalia.insulin.core.BleProtocolMessage.BaseRate
import kotlinx.coroutines.flow.FlowCollector

class BaseRate1FilterCollector(private val collector: FlowCollector<BleProtocolMessage>) :
    FlowCollector<BleProtocolMessage> {
    override suspend fun emit(value: BleProtocolMessage) {
        if (value is BaseRate) {
            collector.emit(value)
        }
    }
}
