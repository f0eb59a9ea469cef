package com.huawei.hms.ads.nativead;

/** Stand-in for the HMS Ads SDK's native ad: its texts are made from the ad id. */
public class NativeAd {
    private final String adId;

    NativeAd(String adId) {
        this.adId = adId;
    }

    /**
     * The texts are built from the ad id or fixed, not served as in the real SDK.
     */
    public String getTitle() {
        return "Ad " + adId;
    }

    public MediaContent getMediaContent() {
        return new MediaContent(16f / 9f);
    }

    public String getAdSource() {
        return "HUAWEI Ads";
    }

    public String getCallToAction() {
        return "Open";
    }

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
