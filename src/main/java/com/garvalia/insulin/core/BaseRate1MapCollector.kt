/*
 * Casts each message to BaseRate and forwards it; it needs BaseRate1FilterCollector upstream,
 * since any other type throws ClassCastException.
 */
package com.garvalia.insulin.core

import com.garvalia.insulin.core.BleProtocolMessage.BaseRate
import kotlinx.coroutines.flow.FlowCollector

class BaseRate1MapCollector(private val collector: FlowCollector<BaseRate>) :
    FlowCollector<BleProtocolMessage> {
    override suspend fun emit(value: BleProtocolMessage) {
        collector.emit(value as BaseRate)
    }
}
