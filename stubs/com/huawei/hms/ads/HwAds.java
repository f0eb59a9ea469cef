package com.huawei.hms.ads;

import android.content.Context;
import android.util.Log;

/** Stand-in for the HMS Ads SDK's entry point: init logs that it ran. */
public class HwAds {
    /**
     * Only logs; the real SDK initialises itself here.
     */
    public static void init(Context context) {
        Log.i("HMS", "HwAds init");
    }
}
