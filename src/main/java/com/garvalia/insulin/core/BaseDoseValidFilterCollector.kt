/*
 * Drops any base dose whose day or month is zero, so day 12 with month 0 is discarded and only
 * dated entries get through.
 */
package com.garvalia.insulin.core

import kotlinx.coroutines.flow.FlowCollector

internal class BaseDoseValidFilterCollector(
    private val collector: FlowCollector<BleProtocolMessage.BaseDose>,
) : FlowCollector<BleProtocolMessage.BaseDose> {
    override suspend fun emit(value: BleProtocolMessage.BaseDose) {
        if (value.day != 0 && value.month != 0) collector.emit(value)
    }
}
