package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Umeng game statistics SDK: logs each event it would send under "Umeng". */
public class UMGameAgent {
    /**
     * Only logs, where the SDK records these events for upload to Umeng.
     */
    private static void send(String event) {
        Log.i("Umeng", event);
    }

    public static void init(Context context) {
        send("game init");
    }

    public static void onPause(Context context) {
        send("onPause");
    }

    public static void onResume(Context context) {
        send("onResume");
    }

    public static void onKillProcess(Context context) {
        send("onKillProcess");
    }

    public static void startLevel(String level) {
        send("startLevel " + level);
    }

    public static void finishLevel(String level) {
        send("finishLevel " + level);
    }

    public static void failLevel(String level) {
        send("failLevel " + level);
    }
}
