/*
 * Renders each byte as two uppercase hex digits, zero-padded, so bytes 0x0A, 0xFF become "0AFF".
 */
package com.pelnefen.android.aitang.tool

import java.util.Locale

fun ByteArray.toHexString(): String{
    var result = ""
    this.forEach {
        var hex = Integer.toHexString(it.toInt()and 0xFF)
        if(hex.length == 1){
            hex = '0' + hex
        }
        result += hex.toUpperCase(Locale.getDefault())
    }
    return result
}
