/*
 * Pairs each message with a string key before passing it downstream: BaseRate keys join mod and
 * packetNum, and other messages use their class simple name.
 */
package com.garvalia.insulin.core

import kotlinx.coroutines.flow.FlowCollector

class InsulinBleGetStateMapCollector(
    private val collector: FlowCollector<Pair<String, BleProtocolMessage>>,
) : FlowCollector<BleProtocolMessage> {
    override suspend fun emit(value: BleProtocolMessage) {
        collector.emit(
            when (value) {
                is BleProtocolMessage.BaseRate -> "BaseRate_${value.mod}_${value.packetNum}" to value
                else -> value::class.java.simpleName to value
            }
        )
    }
}
