/*
 * Writes the info request, then suspends until the first Info message arrives on the shared data
 * flow.
 */
package com.garvalia.insulin.core

import kotlinx.coroutines.flow.first

internal suspend fun getInfoBody(): BleProtocolMessage.Info {
    InsulinBle.write(InsulinBle.gatt, BleProtocolMessage.info)
    return InsulinBle.dataFlow.first { data -> data is BleProtocolMessage.Info } as BleProtocolMessage.Info
}
