/*
 * Turns on logging at INFO or a higher level, writing to the given path, or to the storage root
 * path looked up from the context when no path is given.
 */
package com.huawei.hms.ads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

/**
 * 日志配置
 *
 */
public abstract class LogUtil {

	private static final String TAG = "LogTool";

	/**
	 * 打开日志，并指定日志文件存储路径。
	 * 如果没有指定路径,会尝试写入到根目录。
	 *
	 * @param context 上下文，用于获取根目录。
	 * @param level 日志级别,低于Log.INFO时按Log.INFO处理
	 * @param path 需要存储日志的文件路径。
	 */
	public static void enableLog(Context context, int level, String path) {
		// Lower levels such as Log.DEBUG (3) are raised to Log.INFO (4).
		if (level < Log.INFO) {
			level = Log.INFO;
		}

		if (!TextUtils.isEmpty(path)) {
			AdLog.setup(level, path, "HiAd");
			return;
		}

		// If no root path is found either, setup is skipped and only a message is logged.
		String rootPath = StorageUtil.getRootPath(context);
		if (TextUtils.isEmpty(rootPath)) {
			AdLog.i(TAG, "enable log failed, due to root path is null");
			return;
		}

		AdLog.setup(level, rootPath, "HiAd");
	}
}
