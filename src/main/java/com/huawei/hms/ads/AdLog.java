/*
 * Both setup and write lock on the class, so a call to setup can never change the file or the
 * level while a line is being written. Each i or v call always goes to Logcat, and write then
 * decides whether the line also reaches the file.
 */
package com.huawei.hms.ads;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 广告日志
 *
 * Logs to android.util.Log and, once set up, appends lines at or above the level to a file.
 */
public abstract class AdLog {

	/**
	 * Starts above every level, so nothing reaches the file before setup. Log.INFO is 4 and
	 * Log.VERBOSE is 2, so a setup with INFO keeps i lines and drops v lines.
	 */
	private static int level = Integer.MAX_VALUE;
	private static File logFile;

	/**
	 * 打开日志
	 *
	 * @param level 最低级别
	 * @param path 日志文件夹
	 * @param prefix 日志文件名前缀
	 */
	public static synchronized void setup(int level, String path, String prefix) {
		AdLog.level = level;
		// Example: path "logs" and prefix "HiAd" give logs/HiAd.log.
		logFile = new File(path, prefix + ".log");
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
		write(Log.INFO, "I", tag, msg);
	}

	public static void v(String tag, String msg) {
		Log.v(tag, msg);
		write(Log.VERBOSE, "V", tag, msg);
	}

	private static synchronized void write(int lineLevel, String mark, String tag, String msg) {
		// A line below the level, or any line before setup, stops here after its Logcat copy has
		// already gone out.
		if (logFile == null || lineLevel < level) {
			return;
		}
		logFile.getParentFile().mkdirs();
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
		// The file is opened in append mode for every line, so earlier lines stay and no handle is
		// held between calls.
		try (Writer out = new FileWriter(logFile, true)) {
			out.write(time + " " + mark + "/" + tag + ": " + msg + "\n");
		} catch (IOException e) {
			// A failed write is only reported to Logcat and never reaches the caller.
			Log.w(tag, "write log failed: " + e.getMessage());
		}
	}
}
