package com.garvalia.insulin.core

import com.garvalia.insulin.core.BleProtocolMessage.BaseDose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect wraps the downstream collector in a new BaseDoseValidFilterCollector.
 */
class BaseDoseListFilterFlow(private val upstream: Flow<BaseDose>) : Flow<BaseDose> {
    override suspend fun collect(collector: FlowCollector<BaseDose>) {
        upstream.collect(BaseDoseValidFilterCollector(collector = collector))
    }
}
