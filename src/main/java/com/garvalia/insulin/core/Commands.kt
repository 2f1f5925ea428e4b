/*
 * Prebuilt request frames: each byte array is a message type followed by the CRC16.command
 * checksum, ready to be written to the pump as is.
 */
package com.garvalia.insulin.core

import com.pelnefen.android.aitang.tool.CRC16

// InsulinBle 发出的请求：类型码加上 CRC 校验
internal val stateCmd = CRC16.command(BleProtocolMessage.state)
internal val infoCmd = CRC16.command(BleProtocolMessage.info)
internal val baseRate1Cmd = CRC16.command(BleProtocolMessage.baseRate1)
internal val baseRate2Cmd = CRC16.command(BleProtocolMessage.baseRate2)
// 依次返回日总量、大剂量、基础剂量、报警记录，以 End 结束
internal val baseLinkList = CRC16.command(byteArrayOf(0x66, 0xb9.toByte()))
