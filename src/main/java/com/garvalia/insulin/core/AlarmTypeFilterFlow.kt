/*
 * Wraps a message flow so that each collection passes items through AlarmTypeFilterCollector,
 * keeping only alarms.
 */
package com.garvalia.insulin.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AlarmTypeFilterFlow(
    private val upstream: Flow<BleProtocolMessage>,
) : Flow<BleProtocolMessage> {
    override suspend fun collect(collector: FlowCollector<BleProtocolMessage>) {
        upstream.collect(AlarmTypeFilterCollector(collector))
    }
}
