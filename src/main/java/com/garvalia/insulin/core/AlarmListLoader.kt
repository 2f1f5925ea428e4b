package com.garvalia.insulin.core

import com.garvalia.insulin.tool.pick
import kotlinx.coroutines.flow.toList

// Requests the alarm records and collects them up to the last packet, skipping entries without a date.
internal suspend fun loadAlarmList(): List<BleProtocolMessage.Alarm> {
    InsulinBle.write(InsulinBle.gatt, BleProtocolMessage.alarm)
    // The date filter runs after pick, so an undated final packet still reaches
    // AlarmLastPacketPredicate.
    return InsulinBle.dataFlow
        .let(::AlarmTypeFilterFlow)
        .let(::AlarmCastFlow)
        .pick(AlarmLastPacketPredicate)
        .let(::AlarmValidFilterFlow)
        .toList()
}
