/*
 * Casts each upstream BleProtocolMessage to BaseDose and forwards it downstream; a message of any
 * other type makes emit throw ClassCastException.
 */
package com.garvalia.insulin.core

import com.garvalia.insulin.core.BleProtocolMessage.BaseDose
import kotlinx.coroutines.flow.FlowCollector

class BaseDoseListMapCollector(private val collector: FlowCollector<BaseDose>) :
    FlowCollector<BleProtocolMessage> {
    override suspend fun emit(value: BleProtocolMessage) {
        collector.emit(value as BaseDose)
    }
}
