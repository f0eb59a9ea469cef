package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/** Stand-in for the Umeng statistics SDK: logs each custom event it would send under "Umeng". */
public class MobclickAgent {
    /**
     * Only logs, where the SDK sends the event to Umeng.
     */
    public static void onEvent(Context context, String eventId) {
        Log.i("Umeng", "onEvent " + eventId);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> attributes) {
        Log.i("Umeng", "onEvent " + eventId + " " + attributes);
    }
}
