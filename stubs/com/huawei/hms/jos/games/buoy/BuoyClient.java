package com.huawei.hms.jos.games.buoy;

import android.util.Log;

/** Stand-in for the HMS Games SDK's float window (buoy): shows and hides it, with a log line. */
public class BuoyClient {
    private boolean shown;

    /**
     * Only records and logs, where the SDK shows the floating buoy.
     */
    public void showFloatWindow() {
        shown = true;
        Log.i("HMS", "showFloatWindow");
    }

    public void hideFloatWindow() {
        shown = false;
        Log.i("HMS", "hideFloatWindow");
    }
}
