/*
 * Copies one file to another through NIO channels and reports the outcome as a boolean instead of
 * throwing.
 */
package com.pelnefen.android.bloodsugar.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileUtil {

    /**
     * 用通道复制文件，目标已存在时覆盖；失败时删掉不完整的目标并返回 false
     */
    public static boolean nioTransferCopy(File source, File target) {
        try (FileChannel in = new FileInputStream(source).getChannel();
             FileChannel out = new FileOutputStream(target).getChannel()) {
            in.transferTo(0, in.size(), out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // This runs after try-with-resources has closed both channels, so a partly written
            // target can be removed; the result of delete is not checked.
            target.delete();
            return false;
        }
    }
}
