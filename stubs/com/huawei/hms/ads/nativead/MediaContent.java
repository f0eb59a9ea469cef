package com.huawei.hms.ads.nativead;

/** Stand-in for the HMS Ads SDK's native media content: the image's aspect ratio. */
public class MediaContent {
    public final float aspectRatio;

    public MediaContent(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }
}
