/*
 * Presents an upstream message flow as a base-rate flow: collecting it collects upstream once,
 * routing each item through BaseRate2MapCollector.
 */
package com.garvalia.insulin.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BaseRate2Map(private val upstream: Flow<BleProtocolMessage>): Flow<BleProtocolMessage.BaseRate> {
    override suspend fun collect(collector: FlowCollector<BleProtocolMessage.BaseRate>) =
        upstream.collect(BaseRate2MapCollector<BleProtocolMessage.BaseRate>(collector))

}
