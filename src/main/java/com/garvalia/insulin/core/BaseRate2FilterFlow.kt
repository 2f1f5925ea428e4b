/*
 * Routes each collect of the upstream message flow through a new BaseRate2FilterCollector, so
 * downstream receives only BaseRate values.
 */
package com.garvalia.insulin.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BaseRate2FilterFlow(private val upstream: Flow<BleProtocolMessage>) :
    Flow<BleProtocolMessage> {
    override suspend fun collect(collector: FlowCollector<BleProtocolMessage>) {
        upstream.collect(BaseRate2FilterCollector(collector))
    }
}
