/*
 * Writes the base-dose request to InsulinBle.gatt, then collects BaseDose messages from
 * InsulinBle.dataFlow through pick and BaseDoseListFilterFlow; the list returns only when that
 * chain completes.
 */
package com.garvalia.insulin.core

import com.garvalia.insulin.core.BleProtocolMessage.BaseDose
import com.garvalia.insulin.tool.pick
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.toList

/**
 * 获取当前基础剂量列表
 */
suspend fun baseDoseList(): List<BaseDose> {
    val gatt = InsulinBle.gatt
    InsulinBle.write(gatt, BleProtocolMessage.baseDose)
    // 剂量包的选择逻辑交给 pick 执行
    return InsulinBle.dataFlow
        .filter { it is BaseDose }
        .let(::BaseDoseListMapFlow)
        .pick(BaseDoseLastPacketPredicate)
        .let(::BaseDoseListFilterFlow)
        .toList()
}
