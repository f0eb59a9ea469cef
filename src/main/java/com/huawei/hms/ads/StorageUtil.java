/*
 * Gives the app's internal files directory as an absolute path, or null when the context or the
 * directory is missing.
 */
package com.huawei.hms.ads;

import android.content.Context;

import java.io.File;

public abstract class StorageUtil {

	/**
	 * 应用存储根目录，取不到时为null
	 */
	public static String getRootPath(Context context) {
		File dir = context == null ? null : context.getFilesDir();
		return dir == null ? null : dir.getAbsolutePath();
	}
}
