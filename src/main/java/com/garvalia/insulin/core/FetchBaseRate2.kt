package com.garvalia.insulin.core

import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList

// Sends the base-rate request and collects the first two base-rate replies.
suspend fun fetchBaseRate2(): List<BleProtocolMessage.BaseRate> {
    InsulinBle.write(InsulinBle.gatt, BleProtocolMessage.baseRate2)
    // Completes after two replies; with fewer, it waits until upstream completes.
    return BaseRate2Map(BaseRate2FilterFlow(InsulinBle.dataFlow)).take(2).toList()
}
