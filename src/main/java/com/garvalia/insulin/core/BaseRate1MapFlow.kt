/*
 * Turns a message flow into a BaseRate flow by collecting upstream through a new
 * BaseRate1MapCollector on every collect call.
 */
package com.garvalia.insulin.core

import com.garvalia.insulin.core.BleProtocolMessage.BaseRate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BaseRate1MapFlow(private val upstream: Flow<BleProtocolMessage>) : Flow<BaseRate> {
    override suspend fun collect(collector: FlowCollector<BaseRate>) =
        upstream.collect(BaseRate1MapCollector(collector))
}
