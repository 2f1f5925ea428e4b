/*
 * Adapts a message flow into key-message pairs; each collect call collects the source flow once,
 * wrapping the caller's collector in the key-tagging collector.
 */
package com.garvalia.insulin.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InsulinBleGetStateMapFlow(private val flow: Flow<BleProtocolMessage>) :
    Flow<Pair<String, BleProtocolMessage>> {
    override suspend fun collect(
        collector: FlowCollector<Pair<String, BleProtocolMessage>>,
    ) {
        flow.collect(InsulinBleGetStateMapCollector(collector))
    }
}
