/*
 * Predicate that is true for every message except the End marker.
 */
package com.garvalia.insulin.core

internal suspend fun isNotEnd(
    message: BleProtocolMessage
) = message != BleProtocolMessage.End
