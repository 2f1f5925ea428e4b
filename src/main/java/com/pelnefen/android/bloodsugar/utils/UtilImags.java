/*
 * Prepares photos for upload. SHOWFILEURL gives the cache "images" directory and creates it if
 * missing. getSmallBitmap decodes a photo at reduced size and writes a JPEG copy there.
 * deleteImageDir then empties that directory, so the compressed copies must be uploaded before it
 * runs.
 */
package com.pelnefen.android.bloodsugar.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pelnefen.android.bloodsugar.component.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前的图片处理：拍照保存目录与压缩后的图片都在应用缓存的 images 目录
 */
public class UtilImags {
    private static final int MAX_WIDTH = 480;
    private static final int MAX_HEIGHT = 800;

    /**
     * 拍照图片的保存目录
     */
    public static String SHOWFILEURL(Context context) {
        File dir = new File(context.getCacheDir(), "images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String getSmallBitmap(String filePath) {
        return getSmallBitmap(MyApplication.Companion.getMContext(), filePath);
    }

    /**
     * 按 480x800 采样并以 JPEG 质量 80 压缩，返回压缩后文件的路径；失败时返回原路径
     */
    public static String getSmallBitmap(Context context, String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // In bounds-only mode BitmapFactory fills just outWidth and outHeight and allocates no
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sample = 1;
        // The sample doubles only while both halved sides still reach 480 and 800. A 3000x4000
        // photo goes from sample 1 to 2 to 4, which decodes at 750x1000; sample 8 would give 375
        // wide, below 480, so it stops at 4. An unreadable file reports -1 sizes, keeps sample 1,
        // and then decodes to null.
        while (options.outWidth / (sample * 2) >= MAX_WIDTH && options.outHeight / (sample * 2) >= MAX_HEIGHT) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return filePath;
        }
        // The millisecond timestamp keeps each compressed copy under its own name.
        File out = new File(SHOWFILEURL(context), "small_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        } catch (IOException e) {
            e.printStackTrace();
            return filePath;
        } finally {
            // The finally block recycles the bitmap on both success and failure, after compress
            // has finished reading it.
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }

    /**
     * 上传结束后删除 images 目录中的图片
     */
    public static void deleteImageDir() {
        // Only direct entries are deleted. listFiles gives null when the directory cannot be
        // listed, and the loop is then skipped.
        File[] files = new File(SHOWFILEURL(MyApplication.Companion.getMContext())).listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
