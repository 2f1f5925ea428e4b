/*
 * Requests day doses, collects data-flow messages until End (which is excluded), removes
 * duplicates by equality, and groups them by class simple name.
 */
package com.garvalia.insulin.core

import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.flow.toList

internal suspend fun getListBody(): Map<String, List<BleProtocolMessage>> {
    InsulinBle.write(InsulinBle.gatt, BleProtocolMessage.dayDose)
    return InsulinBle.dataFlow
        .takeWhile { data -> data != BleProtocolMessage.End }
        .toList()
        .distinct()
        .groupBy { it::class.java.simpleName }
        .toMap()
}
