package com.pelnefen.android.bloodsugar.ble

import com.pelnefen.android.aitang.tool.CRC16

/**
 * Frames between the app and the transmitter, laid out like the insulin pump's:
 * [length][0x66][command][payload...][CRC16 low][CRC16 high], where length counts the whole frame.
 * A 0x04 payload holds one or two 6-byte records: index, package number (2 bytes, low first),
 * current (2 bytes, low first) and power in tenths of a volt.
 */
object BleProtocol {
    const val HEADER: Byte = 0x66

    /** 发射器 -> 接收器：开始监测 */
    const val COMMAND_START: Byte = 0x01
    /** 接收器 -> 发射器：应答 */
    const val COMMAND_RESPONSE: Byte = 0x02
    /** 发射器 -> 接收器：血糖数据 */
    const val COMMAND_DATA: Byte = 0x04
    /** 发射器：开机状态(1 打开，0 关闭)；接收器：继续上次工作 */
    const val COMMAND_OPERATE: Byte = 0x06
    /** 接收器 -> 发射器：开始新工作(极化) */
    const val COMMAND_NEW_WORK: Byte = 0x08

    fun build(command: Byte, vararg payload: Byte): ByteArray =
        CRC16.command(byteArrayOf((payload.size + 5).toByte(), HEADER, command) + payload)

    /** 02：操作成功 */
    fun buildResponseInstrumentSuccess() = build(COMMAND_RESPONSE, 0)

    /** 发射器重启后继续上次工作 */
    fun buildOperateInstrumentRestart() = build(COMMAND_OPERATE, 1)

    /** 08：开始新工作 */
    fun buildOperateInstrumentNewWork() = build(COMMAND_NEW_WORK)
}
