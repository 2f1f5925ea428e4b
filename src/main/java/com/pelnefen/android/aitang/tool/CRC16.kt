package com.pelnefen.android.aitang.tool

/**
 * CRC-16/MODBUS (poly 0xA001 reflected, init 0xFFFF) of the frames sent to and from the devices,
 * carried low byte first at the end of the frame.
 */
object CRC16 {

    private fun crc(bytes: ByteArray, length: Int): Int {
        var crc = 0xFFFF
        for (i in 0 until length) {
            crc = crc xor (bytes[i].toInt() and 0xFF)
            repeat(8) { crc = if (crc and 1 != 0) (crc ushr 1) xor 0xA001 else crc ushr 1 }
        }
        return crc
    }

    /** 在命令末尾追加CRC */
    @JvmStatic
    fun command(bytes: ByteArray): ByteArray {
        val crc = crc(bytes, bytes.size)
        return bytes + byteArrayOf(crc.toByte(), (crc shr 8).toByte())
    }

    /** 校验帧末尾的CRC */
    @JvmStatic
    fun check(frame: ByteArray): Boolean = frame.size > 2 &&
            crc(frame, frame.size - 2) == ((frame[frame.size - 2].toInt() and 0xFF) or ((frame[frame.size - 1].toInt() and 0xFF) shl 8))
}
