/*
 * Each collect wraps the collector in a new BaseRate1FilterCollector, so only BaseRate values
 * pass, still typed as messages.
 */
package com.garvalia.insulin.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BaseRate1FilterFlow(private val upstream: Flow<BleProtocolMessage>) :
    Flow<BleProtocolMessage> {
    override suspend fun collect(collector: FlowCollector<BleProtocolMessage>) {
        upstream.collect(BaseRate1FilterCollector(collector))
    }
}
