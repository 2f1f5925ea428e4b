/*
 * Orders BaseRate values by ascending packetNum, so packet 1 sorts before packet 2.
 */
package com.garvalia.insulin.core

import com.garvalia.insulin.core.BleProtocolMessage.BaseRate

class BaseRate1DataComparator : Comparator<BaseRate> {
    override fun compare(a: BaseRate, b: BaseRate): Int {
        return compareValues(a.packetNum, b.packetNum) // 升序
    }
}
