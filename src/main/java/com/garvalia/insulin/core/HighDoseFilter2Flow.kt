/*
 * Collects upstream through HighDoseFilter2Collector, so entries whose day or month is zero never
 * reach the downstream collector.
 */
package com.garvalia.insulin.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HighDoseFilter2Flow(private val upstream: Flow<BleProtocolMessage.HighDose>):
    Flow<BleProtocolMessage.HighDose> {
    override suspend fun collect(collector: FlowCollector<BleProtocolMessage.HighDose>) =
        upstream.collect(HighDoseFilter2Collector<BleProtocolMessage.HighDose>(collector))
}
