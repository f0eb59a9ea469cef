/*
 * Lists the ad types that units can have; this order is the order ProductConfig reads them in.
 */
package com.quavoto.plugins.module;

/**
 * Ad types: interstitial, reward video, banner and splash.
 */
public enum SType {
    ScreenAd, Video, Banner, OpenScreen
}
