/*
 * Sends the high-dose request over GATT, then reads HighDose replies from the shared data flow,
 * runs them through pick on each isLast flag, and keeps only valid doses.
 */
package com.garvalia.insulin.core

import com.garvalia.insulin.tool.pick
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toList

internal suspend fun getHighDoseListBody(): List<BleProtocolMessage.HighDose> {
    InsulinBle.write(InsulinBle.gatt, BleProtocolMessage.highDose)
    return InsulinBle.dataFlow
        .filter { data -> data is BleProtocolMessage.HighDose }
        .map { data -> data as BleProtocolMessage.HighDose }
        .pick { dose -> dose.isLast }
        .filter { dose -> dose.isValid }
        .toList()
}
