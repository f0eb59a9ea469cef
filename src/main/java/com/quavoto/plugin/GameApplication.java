/*
 * Prepares the process before any Activity starts. It stores the Application as the current
 * context, which also loads refreshTime from the settings, then runs the HUAWEI hook, the UMENG
 * hook and the ad module's start hook, in that order.
 */
package com.quavoto.plugin;

import android.app.Application;

import com.quavoto.module.products.HWADSModule;
import com.quavoto.plugin.helper.AppConfig;
import com.quavoto.plugin.plat.ChannelHUAWEI;
import com.quavoto.plugin.plat.ChannelUMENG;

/**
 * The start: creates the channels and the ad module, and runs their application hooks.
 */
public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.setContext(this);
        ChannelHUAWEI.getInstance().onApplicationStart(this);
        ChannelUMENG.getInstance().onApplicationStart(this);
        HWADSModule.getInstance().doApplicationOnCreate(this);
    }
}
