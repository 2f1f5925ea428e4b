/*
 * Collects upstream through HighDoseFilter1Collector, so downstream sees only HighDose messages,
 * still typed as general protocol messages.
 */
package com.garvalia.insulin.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HighDoseFilter1Flow(private val upstream: Flow<BleProtocolMessage>): Flow<BleProtocolMessage> {
    override suspend fun collect(collector: FlowCollector<BleProtocolMessage>) =
        upstream.collect(HighDoseFilter1Collector<BleProtocolMessage>(collector))
}
