/*
 * Sends info and error lines to Logcat under the single tag QuavotoPlugin.
 */
package com.quavoto.plugin.util;

import android.util.Log;

public class LogHelper {
    public static final String TAG = "QuavotoPlugin";

    public static void printI(String msg) {
        Log.i(TAG, msg);
    }

    public static void printE(String msg) {
        Log.e(TAG, msg);
    }
}
