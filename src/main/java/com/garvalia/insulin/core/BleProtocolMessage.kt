/*
 * Turns raw BLE packets into typed messages. parse reads the two-byte type code at indices 1 and 2
 * and checks a minimum length. It then reads fixed offsets into the matching subclass. A fixed set
 * of other prefixes maps to Ignore, and anything unmatched throws. Record packets extend List and
 * carry total and index counters plus a BCD month and day. Each record's init picks the year by
 * comparing its month with the year and month the companion captured once, when it was
 * initialized.
 */
package com.garvalia.insulin.core

import com.pelnefen.android.aitang.tool.CRC16
import java.nio.ByteBuffer
import java.util.Calendar

sealed class BleProtocolMessage {
    /**
     * parse builds this from bytes 3 to 7 of a packet at least 8 bytes long. Each raw byte is
     * converted once here and kept only in its decoded form.
     */
    class State(power: Byte, doseHigh: Byte, doseLow: Byte, block: Byte, infusionSwitch: Byte) : BleProtocolMessage() {
        val power: Int = power.toInt()
        /**
         * The dose is in tenths: high byte 0x01 and low byte 0x2C give 256 + 44 = 300, which is
         * 30.0.
         */
        val dose: Float = doseHigh.byte2Int(doseLow) / 10.0f
        /**
         * This is true only for the exact byte 0x0a. infusionSwitch likewise needs exactly 0xa5,
         * and every other value reads as false.
         */
        val block: Boolean = block.toInt() == 0x0a
        val infusionSwitch: Boolean = infusionSwitch == 0xa5.toByte()
        /** getState 的两项：泵状态和输注开关 */
        val state get() = mapOf("power" to power, "dose" to dose, "block" to block)
        val mode get() = infusionSwitch

        override fun toString(): String {
            return "State(power=$power, dose=$dose, block=$block, infusionSwitch=$infusionSwitch)"
        }
    }

    data class Info(
        val mod: Int,
        /** 基础速率 */
        val baseRate: Float,
        /** 输注速率 */
        val infusionBaseRate: Float) : BleProtocolMessage()

    /**
     * equals and hashCode are written by hand so the FloatArray is compared by content, not by
     * reference. Two packets with the same mod, packetNum and twelve rates are therefore equal.
     */
    data class BaseRate(val mod: Int, val packetNum: Int, val baseRate: FloatArray) : BleProtocolMessage() {
        val number get() = packetNum
        /**
         * Only mod 1 selects MODE1; any other value, including 0, gives MODE2.
         */
        val rateMode get() = if (mod == 1) BaseRateMode.MODE1 else BaseRateMode.MODE2

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as BaseRate

            if (mod != other.mod) return false
            if (packetNum != other.packetNum) return false
            if (!baseRate.contentEquals(other.baseRate)) return false

            return true
        }

        override fun hashCode(): Int {
            var result = mod
            result = 31 * result + packetNum
            result = 31 * result + baseRate.contentHashCode()
            return result
        }
    }

    /** 记录包，linkType 为 getList 中的分组名 */
    sealed class List(val linkType: String) : BleProtocolMessage()

    /**
     * Record doses are in hundredths, unlike State: bytes 0x01 0x2C give 3.0.
     */
    class DayDose(total: Int, index: Int, monthByte: Byte, dayByte: Byte, doseHigh: Byte, doseLow: Byte) :
        List("dayDose") {
        val total: Int = total
        val index: Int = index
        val year: Int
        val month: Int = monthByte.bcd2dec()
        val day: Int = dayByte.bcd2dec()
        val dose: Float = doseHigh.byte2Int(doseLow) / 100.0f
        // getDay 按批次大小分组，第 6 包结束
        val group get() = "$total"
        val count get() = index

        /**
         * If the companion was captured in March, a record for month 11 gets the previous year,
         * while month 3 or earlier keeps the current year. HighDose, BaseDose and Alarm repeat
         * this rule.
         */
        init {
            year = if (month > monthOfYear) {
                Companion.year - 1
            } else {
                Companion.year
            }
        }

        override fun toString(): String {
            return "DayDose(total=$total, index=$index, year=$year, month=$month, day=$day, dose=$dose)"
        }
    }

    class HighDose(
        total: Int,
        index: Int,
        monthByte: Byte,
        dayByte: Byte,
        hour: Byte,
        minute: Byte,
        type: Int,
        duration: Byte,
        doseHigh: Byte,
        doseLow: Byte
    ) : List("highDose") {
        val total: Int = total
        val index: Int = index
        val year: Int
        val month: Int = monthByte.bcd2dec()
        val day: Int = dayByte.bcd2dec()
        val hour: Int = hour.bcd2dec()
        val minute: Int = minute.bcd2dec()

        val type: Int = type
        val dose: Float = doseHigh.byte2Int(doseLow) / 100.0f
        /**
         * True when index equals total, marking the final record of the batch.
         */
        val isLast get() = index == total
        /**
         * False whenever the BCD day or month decodes to 0.
         */
        val isValid get() = day != 0 && month != 0

        init {
            year = if (month > monthOfYear) {
                Companion.year - 1
            } else {
                Companion.year
            }
        }

        override fun toString(): String {
            return "HighDose($index/$total | $year/$month/$day $hour:$minute, type=$type, dose=$dose)"
        }
    }

    class BaseDose(total: Int, index: Int, month: Byte, day: Byte, doseHigh: Byte, doseLow: Byte) : List("baseDose") {
        val total: Int = total
        val index: Int = index
        val year: Int
        val month: Int = month.bcd2dec()
        val day: Int = day.bcd2dec()
        val dose = doseHigh.byte2Int(doseLow) / 100.0f

        init {
            year = if (this.month > monthOfYear) {
                Companion.year - 1
            } else {
                Companion.year
            }
        }

        override fun toString(): String {
            return "BaseDose(total=$total, index=$index, year=$year, month=$month, day=$day, dose=$dose)"
        }
    }

    class Alarm(total: Int, index: Int, month: Byte, day: Byte, hour: Byte, minute: Byte, typeInt: Int) : List("alarm") {
        val total: Int = total
        val index: Int = index
        val typeInt: Int = typeInt
        val year: Int
        val month: Int = month.bcd2dec()
        val day: Int = day.bcd2dec()
        val hour: Int = hour.bcd2dec()
        val minute: Int = minute.bcd2dec()
        val type: String = "".format(typeInt)

        init {
            year = if (this.month > monthOfYear) {
                Companion.year - 1
            } else {
                Companion.year
            }
        }

        override fun toString(): String {
            return "Alarm($index/$total | $year/$month/$day $hour:$minute, type=$type)"
        }
    }

    // 记录查询结束
    object End : List("search") {
        override fun toString(): String {
            return ""
        }
    }

    object Timeout : BleProtocolMessage() {
        override fun toString(): String {
            return ""
        }
    }

    object Ignore : BleProtocolMessage() {
        override fun toString(): String {
            return ""
        }
    }

    companion object {
        /**
         * Each constant is the two-byte code that isType compares with bytes 1 and 2 of a packet.
         */
        val state by lazy { byteArrayOf(0x66, 0xb1.toByte()) }
        val info by lazy { byteArrayOf(0x66, 0xb2.toByte()) }

        val baseRate1 by lazy { byteArrayOf(0x66, 0xb3.toByte()) }
        val baseRate2 by lazy { byteArrayOf(0x66, 0xb4.toByte()) }

        val dayDose by lazy { byteArrayOf(0x66, 0xb5.toByte()) }
        val highDose by lazy { byteArrayOf(0x66, 0xb6.toByte()) }
        val baseDose by lazy { byteArrayOf(0x66, 0xb7.toByte()) }

        val alarm by lazy { byteArrayOf(0x66, 0xb8.toByte()) }

        // Records carry no year; a month later than the current one is taken as last year
        private val year = Calendar.getInstance()[Calendar.YEAR]
        /**
         * Calendar months start at 0, so 1 is added to match the 1 to 12 months decoded from
         * records. Both values are read once and not refreshed afterwards.
         */
        private val monthOfYear = Calendar.getInstance()[Calendar.MONTH] + 1

        /**
         * These overloads build a byte array and pass it to CRC16.command. The array comes from a
         * ByteBuffer filled by block, from raw bytes, or from ints truncated with toByte.
         */
        private fun command(capacity: Int, block: (ByteBuffer) -> Unit) = CRC16.command(ByteBuffer.allocate(capacity).also(block).array())
        private fun command(vararg bytes: Byte) = CRC16.command(bytes)
        private fun command(vararg ints: Int) = CRC16.command(ints.map { it.toByte() }.toByteArray())

        /**
         * Reads a byte as two decimal digits: 0x12 gives 1 * 10 + 2 = 12.
         */
        private fun Byte.bcd2dec(): Int = this / 16 * 10 + this % 16

        /**
         * Only the low byte is masked to 0..255. Unmasked, 0x9C would sign-extend to -100 and
         * overwrite the high bits; masked, it adds 156.
         */
        private fun Byte.byte2Int(low: Byte): Int =
            (this.toInt() shl 8) or (low.toInt() and 0xff)

        /**
         * Branches are tried top to bottom and the first match wins. A packet longer than the
         * minimum still matches if its type code fits. Values read with toInt, or divided
         * directly, keep Byte's signed range.
         */
        fun parse(data: ByteArray): BleProtocolMessage = when {
            data.isType(state, 8) -> State(data[3], data[4], data[5], data[6], data[7])
            // The base rate is in tenths and the infusion rate in hundredths, so bytes 25 and 80
            // give 2.5 and 0.8.
            data.isType(info, 6) -> Info(data[3].toInt(), data[4] / 10.0f, data[5] / 100.0f)
            // The twelve rates come from bytes 5 to 16, which is why at least 17 bytes are
            // required.
            data.isType(baseRate1, 17) -> BaseRate(data[3].toInt(), data[4].toInt(), FloatArray(12) { data[it + 5] / 10.0f })
            data.isType(dayDose, 9) -> DayDose(data[3].toInt(), data[4].toInt(), data[5], data[6], data[7], data[8])
            data.isType(highDose, 13) -> HighDose(data[3].toInt(), data[4].toInt(), data[5], data[6], data[7], data[8], data[9].toInt(), data[10], data[11], data[12])
            data.isType(baseDose, 9) -> BaseDose(data[3].toInt(), data[4].toInt(), data[5], data[6], data[7], data[8])
            data.isType(alarm, 10) -> Alarm(data[3].toInt(), data[4].toInt(), data[5], data[6], data[7], data[8], data[9].toInt())
            data.contentEquals(byteArrayOf()) -> End
            data.contentEquals(byteArrayOf()) -> Timeout
            // Unlike isType, these prefixes also compare byte 0, so the first byte must match
            // along with the type code.
            data.startWith(0x9, 0x66, 0xa0) ||
                data.startWith(0xa, 0x66, 0xa4) ||
                data.startWith(0x7, 0x66, 0xa5) ||
                data.startWith(0x7, 0x66, 0xa6) ||
                data.startWith(0xc, 0x66, 0xa7) -> Ignore
            else -> error(IllegalArgumentException("无法解析的包数据${data.joinToString { "".format(it) }}"))
        }

        /**
         * The floor of 3 keeps indices 1 and 2 readable even if a smaller length is passed. The
         * length also covers every fixed offset that parse's branch reads. Byte 0 is not compared.
         */
        private fun ByteArray.isType(type: ByteArray, length: Int): Boolean =
            size >= maxOf(length, 3) && byteArrayOf(this[1], this[2]).contentEquals(type)

        private fun ByteArray.startWith(vararg bytes: Byte): Boolean {
            if (size < bytes.size) return false
            for (index in bytes.indices) {
                if (get(index) != bytes[index]) return false
            }
            return true
        }

        /**
         * Each int is narrowed with toByte before comparing, so 0xa0 matches the signed byte -96.
         * An array shorter than the prefix returns false before any indexing.
         */
        private fun ByteArray.startWith(vararg ints: Int): Boolean {
            if (size < ints.size) return false
            for (index in ints.indices) {
                if (get(index) != ints[index].toByte()) return false
            }
            return true
        }
    }
}
