package com.pelnefen.glusdk.impl;

public class UtilSdk {
    /**
     * 字节数组转十六进制字符串
     */
    public static String hex2Str(byte[] data) {
        StringBuilder builder = new StringBuilder();
        for (byte b : data) {
            builder.append(String.format("%02X", b));
        }
        return builder.toString();
    }
}
