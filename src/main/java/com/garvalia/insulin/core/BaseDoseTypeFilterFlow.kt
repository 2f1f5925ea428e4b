/*
 * Wraps a message flow so that every collection routes items through BaseDoseTypeFilterCollector,
 * leaving only base dose messages.
 */
package com.garvalia.insulin.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BaseDoseTypeFilterFlow(
    private val upstream: Flow<BleProtocolMessage>,
) : Flow<BleProtocolMessage> {
    override suspend fun collect(collector: FlowCollector<BleProtocolMessage>) {
        upstream.collect(BaseDoseTypeFilterCollector(collector))
    }
}
