/*
 * Narrows a message flow to BaseDose, wrapping each collector in a new BaseDoseListMapCollector.
 */
package com.garvalia.insulin.core

import com.garvalia.insulin.core.BleProtocolMessage.BaseDose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BaseDoseListMapFlow(private val upstream: Flow<BleProtocolMessage>) : Flow<BaseDose> {
    override suspend fun collect(collector: FlowCollector<BaseDose>) {
        // Callers must filter to BaseDose first, as baseDoseList does, or the cast fails.
        upstream.collect(
            BaseDoseListMapCollector(collector)
        )
    }
}
