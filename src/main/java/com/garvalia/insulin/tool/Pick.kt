package com.garvalia.insulin.tool

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformWhile

/**
 * Emits values up to and including the first one that [last] accepts, then completes.
 */
fun <T> Flow<T>.pick(last: (T) -> Boolean): Flow<T> = transformWhile {
    emit(it)
    !last(it)
}
