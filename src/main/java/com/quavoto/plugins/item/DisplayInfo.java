package com.quavoto.plugins.item;

/**
 * Where a played ad is shown; a banner's place is kept by BannerUtil.
 */
public class DisplayInfo {
}
