/*
 * True only for the final high-dose packet, whose index equals total, for example 7 of 7.
 */
package com.garvalia.insulin.core

internal object HighDoseListFilter: (BleProtocolMessage.HighDose) -> Boolean {
    override fun invoke(highDose: BleProtocolMessage.HighDose): Boolean {
        return highDose.index == highDose.total
    }
}
