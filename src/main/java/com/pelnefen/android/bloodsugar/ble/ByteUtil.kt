/*
 * Hex-string helper that delegates to the toHexString extension.
 */
package com.pelnefen.android.bloodsugar.ble

import com.pelnefen.android.aitang.tool.toHexString

object ByteUtil {

    /** 字节数组转十六进制字符串(大写，无分隔符) */
    fun bytes2HexString(bytes: ByteArray): String = bytes.toHexString()
}
