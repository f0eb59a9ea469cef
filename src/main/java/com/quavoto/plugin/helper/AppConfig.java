/*
 * Holds one static context that GameApplication and then GameActivity overwrite, and reloads
 * refreshTime from the settings each time the context is set.
 */
package com.quavoto.plugin.helper;

import android.content.Context;

/**
 * The current context (the Application at start, then the running Activity) and the settings
 * that the plug-ins share.
 */
public class AppConfig {
    /**
     * Banner auto refresh in seconds, from the settings' refreshTime; 0 leaves the SDK default.
     */
    public static int refreshTime;

    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context ctx) {
        context = ctx;
        // When the key is missing, the default "0" makes refreshTime 0.
        refreshTime = Integer.parseInt(PropertyHelper.readConfig(ctx, "refreshTime", "0"));
    }
}
