/*
 * Casts each incoming message to BaseRate and forwards it downstream, so upstream must already
 * pass only base-rate messages.
 */
package com.garvalia.insulin.core

import kotlinx.coroutines.flow.FlowCollector

class BaseRate2MapCollector<T>(private val thisUnsafeFlow: FlowCollector<BleProtocolMessage.BaseRate>) :
    FlowCollector<BleProtocolMessage> {
    override suspend fun emit(value: BleProtocolMessage) {
        value as BleProtocolMessage.BaseRate
        thisUnsafeFlow.emit(value)
    }
}
