/*
 * Runs tasks on one shared background thread, one at a time, in the order they are submitted.
 */
package com.huawei.hms.ads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class TaskExecutor {

	private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

	/**
	 * 在后台线程执行
	 */
	public static void execute(Runnable runnable) {
		EXECUTOR.execute(runnable);
	}
}
