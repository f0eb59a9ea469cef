/*
 * Loads assets/config.properties as UTF-8 on the first call and keeps it for the life of the
 * process; later calls only look up keys.
 */
package com.quavoto.plugin.helper;

import android.content.Context;

import com.quavoto.plugin.util.LogHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Reads the game's settings from assets/config.properties, once.
 */
public class PropertyHelper {
    private static Properties config;

    /**
     * The context is used only on the first call.
     */
    public static synchronized String readConfig(Context context, String key, String defaultValue) {
        if (config == null) {
            Properties props = new Properties();
            try (InputStream in = context.getAssets().open("config.properties")) {
                props.load(new InputStreamReader(in, "UTF-8"));
            } catch (IOException e) {
                LogHelper.printE("readConfig: " + e);
            }
            // The properties are stored even when loading failed, so a missing asset is tried only
            // once and every key then gives its default.
            config = props;
        }
        return config.getProperty(key, defaultValue);
    }
}
