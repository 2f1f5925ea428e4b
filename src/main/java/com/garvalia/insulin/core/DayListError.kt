/*
 * Fails the suspended day-list request by resuming its continuation with the given exception.
 */
package com.garvalia.insulin.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

internal fun dayListError(e: Throwable, continuation: Continuation<List<BleProtocolMessage.DayDose>>) {
    continuation.resumeWithException(e)
}
