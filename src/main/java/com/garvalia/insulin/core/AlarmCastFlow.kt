/*
 * Wraps a message flow so that collecting it yields alarms, casting each item through
 * AlarmCastCollector as it arrives.
 */
package com.garvalia.insulin.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AlarmCastFlow(
    private val upstream: Flow<BleProtocolMessage>,
) : Flow<BleProtocolMessage.Alarm> {
    override suspend fun collect(collector: FlowCollector<BleProtocolMessage.Alarm>) {
        upstream.collect(AlarmCastCollector(collector))
    }
}
