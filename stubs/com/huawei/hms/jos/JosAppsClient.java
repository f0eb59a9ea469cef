package com.huawei.hms.jos;

import android.util.Log;

/** Stand-in for the HMS JOS SDK's client: init() logs that it ran. */
public class JosAppsClient {
    public void init() {
        Log.i("HMS", "JosAppsClient init");
    }
}
