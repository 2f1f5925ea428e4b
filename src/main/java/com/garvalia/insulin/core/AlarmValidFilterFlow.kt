/*
 * Wraps an alarm flow so that collecting it applies AlarmValidFilterCollector. The loader places
 * it after the last-packet step, so the date check never affects that step.
 */
package com.garvalia.insulin.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AlarmValidFilterFlow(
    private val upstream: Flow<BleProtocolMessage.Alarm>,
) : Flow<BleProtocolMessage.Alarm> {
    override suspend fun collect(collector: FlowCollector<BleProtocolMessage.Alarm>) {
        upstream.collect(AlarmValidFilterCollector(collector))
    }
}
