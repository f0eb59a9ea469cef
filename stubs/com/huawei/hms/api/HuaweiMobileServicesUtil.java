package com.huawei.hms.api;

import android.app.Application;
import android.util.Log;

/** Stand-in for the HMS base SDK's HuaweiMobileServicesUtil: records the Application. */
public class HuaweiMobileServicesUtil {
    private static Application application;

    public static void setApplication(Application app) {
        application = app;
        Log.i("HMS", "setApplication " + app.getPackageName());
    }
}
