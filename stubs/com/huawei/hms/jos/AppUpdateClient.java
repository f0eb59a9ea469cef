package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

/**
 * Stand-in for the app store's update check: it answers with a "status" extra, and with the
 * update's info only when a test has set one.
 */
public class AppUpdateClient {
    /** The update the store offers; none unless a test sets one. */
    public static ApkUpgradeInfo upgradeInfo;

    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        Intent intent = new Intent().putExtra("status", upgradeInfo == null ? 0 : 1);
        if (upgradeInfo != null) {
            intent.putExtra("updatesdk_update_info", upgradeInfo);
        }
        callBack.onUpdateInfo(intent);
    }

    /**
     * Only logs, where the SDK shows the store's update dialog.
     */
    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
        Log.i("HMS", "showUpdateDialog");
    }
}
