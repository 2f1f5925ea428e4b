/*
 * Treats a base dose packet as its sequence's last when the index reaches the total.
 */
package com.garvalia.insulin.core

internal object BaseDoseLastPacketPredicate : (BleProtocolMessage.BaseDose) -> Boolean {
    override fun invoke(it: BleProtocolMessage.BaseDose): Boolean = it.index == it.total
}
