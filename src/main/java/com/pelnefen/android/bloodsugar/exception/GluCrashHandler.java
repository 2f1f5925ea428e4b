/*
 * Records crashes for the whole process. init stores the context, keeps whatever default
 * uncaught-exception handler was installed, and puts this singleton in its place. When a thread
 * dies, uncaughtException appends a timestamp, the thread name and the full stack trace to a file
 * in the app cache directory. That file's name comes from LogcatHelper.getLogBakFileName applied
 * to LogcatHelper's current file name. The same thread and throwable are then passed to the saved
 * handler, so normal crash handling still runs.
 */
package com.pelnefen.android.bloodsugar.exception;

import android.content.Context;

import com.pelnefen.android.bloodsugar.utils.AppUtils;
import com.pelnefen.android.bloodsugar.utils.DateUtils;
import com.pelnefen.android.bloodsugar.utils.LogcatHelper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * 未捕获异常处理：把崩溃堆栈追加到当天的崩溃日志(与日志一起上传)，再交给系统默认处理
 */
public class GluCrashHandler implements Thread.UncaughtExceptionHandler {
    private static final GluCrashHandler INSTANCE = new GluCrashHandler();
    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static GluCrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Must run before any crash reaches uncaughtException, which reads context to find the cache
     * directory and the log file name.
     */
    public void init(Context context) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        File dir = new File(AppUtils.appCacheFile(context));
        dir.mkdirs();
        String day = LogcatHelper.getInstance(context).getFileName();
        // The true flag opens the file in append mode, so several crashes on one day add to one
        // file. Try-with-resources closes the writer before the saved handler is called.
        try (PrintWriter pw = new PrintWriter(new FileWriter(new File(dir, LogcatHelper.getLogBakFileName(day)), true))) {
            pw.println(DateUtils.getTimeByMillis(System.currentTimeMillis()) + " " + thread.getName());
            ex.printStackTrace(pw);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null when no default handler existed before init; the crash is then only written to the
        // file.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
