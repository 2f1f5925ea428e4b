/*
 * Copies this process's logcat lines into one append-only file per day under the app's cache
 * folder, and removes old log files first. getInstance creates the single helper lazily; its
 * constructor sets the static folder path and records the process id. start launches one LogDumper
 * thread, which prunes the folder, opens today's file and streams logcat output into it until
 * stopLogs is called. stop signals the thread and drops it, so a later start opens a fresh thread
 * and file.
 */
package com.pelnefen.android.bloodsugar.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class LogcatHelper {
	private static String PATH_LOGCAT;
	private static LogcatHelper INSTANCE = null;
	private LogDumper mLogDumper = null;
	private int mPId;

	/**
	 * 初始化目录
	 */
	public void init(Context context) {
		// The app's "glu" folder (on external storage while it is mounted); created if missing.
		PATH_LOGCAT = AppUtils.appCacheFile(context);
		File file = new File(PATH_LOGCAT);
		if (!file.exists()) {
			file.mkdirs();
		}
	}

	/**
	 * This is not synchronized, so two threads calling it for the first time at once could each
	 * build a helper.
	 */
	public static LogcatHelper getInstance(Context context) {
		if (INSTANCE == null) {
			INSTANCE = new LogcatHelper(context);
		}
		return INSTANCE;
	}

	private LogcatHelper(Context context) {
		init(context);
		mPId = android.os.Process.myPid();
	}

	/**
	 * Calling this twice has no effect until stop clears mLogDumper.
	 */
	public void start() {
		if (mLogDumper == null) {
			mLogDumper = new LogDumper(String.valueOf(mPId), PATH_LOGCAT);
			mLogDumper.start();
		}
	}

	/**
	 * The thread only sees the flag between lines, so it may keep writing until logcat sends its
	 * next line.
	 */
	public void stop() {
		if (mLogDumper != null) {
			mLogDumper.stopLogs();
			mLogDumper = null;
		}
	}

	public String getFileName() {
		// Uses the default time zone. The resulting yyyy-MM-dd text is the day part of the log
		// file names and the base for the pruning cutoff.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date(System.currentTimeMillis());
		String fileNmae = format.format(date);
		return fileNmae;

	}

	/** 某天(yyyy-MM-dd)的日志文件名 */
	public static String getLogFileName(String day) {
		return "log-" + day + ".log";
	}

	/** 某天的崩溃日志文件名(GluCrashHandler 写入) */
	public static String getLogBakFileName(String day) {
		return "log-" + day + "-bak.log";
	}

	private class LogDumper extends Thread {
		private Process logcatProc;
		private BufferedReader mReader = null;
		private volatile boolean mRunning = true;
		String cmds = null;
		private String mPID = "";
		private FileOutputStream out = null;

		public LogDumper(String pid, String dir) {
			mPID = pid;
			try {
				DeleteOverdueLogFile(dir);
				// The true flag opens the file in append mode, so restarts on the same day add to
				// that day's file. If opening fails, out stays null and run reads lines but writes
				// none.
				out = new FileOutputStream(new File(dir, getLogFileName(getFileName())), true);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			// The line filter in run also requires the pid text, so only lines mentioning this
			// process are written.
			cmds = "logcat *:e *:i *:d | grep \"(" + mPID + ")\"";  
		}

		public void stopLogs() {
			mRunning = false;
		}

		@Override
		public void run() {
			try {
				logcatProc = Runtime.getRuntime().exec(cmds);
				mReader = new BufferedReader(new InputStreamReader(
						logcatProc.getInputStream()), 1024);
				String line = null;
				// The flag is tested before each blocking readLine, so a stop takes effect only
				// after another line arrives or the stream ends.
				while (mRunning && (line = mReader.readLine()) != null) {
					if (!mRunning) {
						break;
					}
					if (line.length() == 0 || out == null) {
						continue;
					}
					if (line.contains(mPID)){
						out.write((line + "\n").getBytes());
					}
				}

			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Cleanup runs on both a normal exit and an IOException. It kills the logcat
				// process so it does not outlive the thread, then closes the reader and the file.
				if (logcatProc != null) {
					logcatProc.destroy();
					logcatProc = null;
				}
				if (mReader != null) {
					try {
						mReader.close();
						mReader = null;
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					out = null;
				}

			}
		}
	}

	/**
	 * 删除指定目录中超过15天的日志文件
	 * 
	 * @param mPath
	 *            日志目录
	 * @return 文件名为空时返回false，否则返回true
	 */

	private boolean DeleteOverdueLogFile(String mPath) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		File mfolder = new File(mPath);
		if (!mfolder.exists()) { // 判断文件否存在
			return true;
		}

		if (mfolder.isDirectory()) {
			File[] mfiles = mfolder.listFiles();
			File mFile = null;
			String fileName;
			ArrayList<String> mFilesList = new ArrayList<>();
			if (mfiles == null || mfiles.length == 0) {
				return true;
			}
			for (int i = 0; i < mfiles.length; i++) {
				mFile = mfiles[i];
				fileName = mFile.getName();
				if (fileName == null || fileName.length() < 1)
					return false;
				// This also picks up the "-bak.log" crash files, so they are pruned by the same
				// date rule.
				if (fileName.startsWith("log-") && fileName.endsWith(".log")) {
					mFilesList.add(fileName);
                    LogUtil.i("#################",fileName);
				}
			}
			// The cutoff is whatever DateUtils.addDateDay returns for today at midnight with -15
			// days, cut to its first 10 characters, which is the yyyy-MM-dd part.
			String maxdate = DateUtils.addDateDay(getFileName() + " 00:00:00",-15);
			maxdate = maxdate.substring(0, 10);
			LogUtil.i("#################",maxdate);
			Collections.sort(mFilesList);
			for (int i = 0; i < mFilesList.size(); i++) {
				fileName = mFilesList.get(i);
				// For "log-yyyy-MM-dd.log", characters 4 to 13 are the date. Any file whose date
				// is on or before the cutoff is deleted. A name whose date part cannot be parsed
				// is skipped after a printed ParseException.
				String filedate = fileName.substring(4, 14);
				try {
					if (format.parse(filedate).getTime() <= format
							.parse(maxdate).getTime()) {
						mFile = new File(mfolder, fileName);
						mFile.delete();
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}
		return true;
	}

}
