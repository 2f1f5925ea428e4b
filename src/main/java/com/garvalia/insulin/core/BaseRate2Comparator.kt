/*
 * Orders base-rate messages by ascending packetNum, so packet 1 sorts before packet 2 whatever
 * order they arrived in.
 */
package com.garvalia.insulin.core

import kotlin.comparisons.compareValues

internal class BaseRate2Comparator<T> : Comparator<BleProtocolMessage.BaseRate> {
    override fun compare(first: BleProtocolMessage.BaseRate, second: BleProtocolMessage.BaseRate): Int = compareValues(first.packetNum, second.packetNum)
}
