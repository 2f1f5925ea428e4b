/*
 * Treats an alarm packet as its sequence's last when the index reaches the total.
 */
package com.garvalia.insulin.core

internal object AlarmLastPacketPredicate : (BleProtocolMessage.Alarm) -> Boolean {
    override fun invoke(it: BleProtocolMessage.Alarm): Boolean = it.index == it.total
}
