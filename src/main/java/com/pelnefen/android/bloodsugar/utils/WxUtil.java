/*
 * Turns a bitmap into PNG bytes. PNG is lossless, so the quality value 100 has no effect.
 * Recycling happens after compress has written everything, so the returned array is not affected.
 */
package com.pelnefen.android.bloodsugar.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WxUtil {

    /**
     * 位图转 PNG 字节(微信缩略图)，needRecycle 时转换后回收位图
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
