/*
 * Turns a byte array into hex text by passing it to BytesKt.toHexString.
 */
package com.pelnefen.glusdk.impl;

import com.pelnefen.android.aitang.tool.BytesKt;

public class UtilSdk {
    /**
     * 字节数组转十六进制字符串
     */
    public static String hex2Str(byte[] data) {
        return BytesKt.toHexString(data);
    }
}
