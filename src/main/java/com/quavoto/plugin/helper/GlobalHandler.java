/*
 * Posts work to the main thread's Looper through one shared Handler. The instance is created
 * lazily, and getInstance is synchronized so only one is ever made.
 */
package com.quavoto.plugin.helper;

import android.os.Handler;
import android.os.Looper;

import com.quavoto.plugins.callbacks.BooleanResultCB;

/**
 * Runs work on the main thread, now or after a delay.
 */
public class GlobalHandler {
    private static GlobalHandler _instance = null;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized GlobalHandler getInstance() {
        if (_instance == null) {
            _instance = new GlobalHandler();
        }
        return _instance;
    }

    public void executeOnMainThread(Runnable runnable) {
        // Returns at once. The runnable runs later on the main thread, even when this is called
        // from that thread.
        handler.post(runnable);
    }

    /**
     * cb gets true on the main thread once the seconds have passed.
     */
    public void waitForSeconds(float seconds, final BooleanResultCB cb) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cb.OnResult(true);
            }
        }, (long) (seconds * 1000));
    }
}
