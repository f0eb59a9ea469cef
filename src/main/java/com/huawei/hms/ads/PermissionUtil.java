/*
 * Checks at runtime whether the current process holds a permission. hasPermission rejects a null
 * context or empty permission. Otherwise it passes the package name, pid and uid to
 * validatePermission. That method first asks the Context. On API 23 and up, for permissions mapped
 * to an app op, it then confirms through AppOpsManager that the op is allowed. Any exception
 * counts as denied.
 */
package com.huawei.hms.ads;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

/**
 * 权限工具类，用于动态检查权限信息
 *
 */
public abstract class PermissionUtil {

	//权限被拒绝
	public static final int PERMISSION_DENIED = -2;
	private static final String TAG = "PermissionUtil";

	private static int validatePermission(Context ctx, String permission, String pkg, int pid, int uid) {
		try {
			if (PackageManager.PERMISSION_GRANTED == ctx.checkPermission(permission, pid, uid)) {
				// Before API 23 no op lookup is done, so a plain grant is enough there.
				String opPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? AppOpsManager.permissionToOp(permission) : null;
				if (opPermission == null) {
					return PackageManager.PERMISSION_GRANTED;
				}

				// With no package given, the first package sharing the uid is used; if there is
				// none, the result is denied.
				if (TextUtils.isEmpty(pkg)) {
					String[] packages = ctx.getPackageManager().getPackagesForUid(uid);
					if (ArrayUtil.isEmpty(packages)) {
						return PackageManager.PERMISSION_DENIED;
					}
					pkg = packages[0];
				}

				// 通过AppOps再次校验运行时权限
				int mode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
						? ctx.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(opPermission, pkg)
						: AppOpsManager.MODE_IGNORED;
				// Any mode other than MODE_ALLOWED, e.g. MODE_IGNORED, yields this class's -2
				// rather than PackageManager's -1.
				return mode != AppOpsManager.MODE_ALLOWED ? PermissionUtil.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
			}

			return PackageManager.PERMISSION_DENIED;
		} catch (Throwable ex) {
			AdLog.i(TAG, "validatePermission " + ex.getClass().getSimpleName());
			return PackageManager.PERMISSION_DENIED;
		}
	}

	/**
	 * 检查指定权限是否已经授权
	 *
	 * @param context 上下文对象
	 * @param permission 检查权限
	 * @return 如果包名的进程具有权限，则为true,否则为false。
	 */
	public static boolean hasPermission(Context context, String permission) {
		boolean state = false;
		if(context != null && !TextUtils.isEmpty(permission)) {
			int error = PermissionUtil.validatePermission(context, permission, context.getPackageName(), Process.myPid(), Process.myUid());
			// Only GRANTED counts, so both -1 and -2 give false.
			if (error == PackageManager.PERMISSION_GRANTED) {
				state = true;
			}
		} else {
			AdLog.v(TAG, "hasPermission Invalid Input Param");
		}
		return state;
	}

}
