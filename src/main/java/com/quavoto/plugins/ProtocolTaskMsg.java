/*
 * Keeps a process-wide registry of pre-sign-in tasks by name. It must be filled before
 * GameActivity.onCreate, which reads PROTOCOL_TASK once.
 */
package com.quavoto.plugins;

import android.app.Activity;

import com.quavoto.plugins.callbacks.BooleanResultCB;

import java.util.HashMap;
import java.util.Map;

/**
 * Tasks that the launcher runs before sign-in, by name ("PROTOCOL_TASK": the privacy protocol).
 */
public class ProtocolTaskMsg {
    /**
     * Static and mutable, and shared by every Activity instance.
     */
    public static final Map<String, ProtocolTask> tasks = new HashMap<>();

    public interface ProtocolTask {
        /**
         * cb gets true once the protocol is agreed; a screen that asks for it answers in the
         * Activity's onActivityResult instead.
         */
        void showProtocol(Activity activity, BooleanResultCB cb);
    }
}
