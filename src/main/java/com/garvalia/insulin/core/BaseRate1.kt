/*
 * Writes the baseRate1 request, then returns the first two BaseRate messages that arrive on
 * InsulinBle.dataFlow.
 */
package com.garvalia.insulin.core

import com.garvalia.insulin.core.BleProtocolMessage.BaseRate
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList

/**
 * 获取当前基础速率列表
 */
suspend fun baseRate1(): List<BaseRate> {
    val gatt = InsulinBle.gatt
    InsulinBle.write(gatt, BleProtocolMessage.baseRate1)
    // Filtering before mapping keeps the cast from throwing.
    return InsulinBle.dataFlow
        .let(::BaseRate1FilterFlow)
        .let(::BaseRate1MapFlow)
        .take(2)
        .toList()
}
