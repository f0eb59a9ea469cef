package com.huawei.hms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/** Stand-in for the HMS Ads SDK's interstitial: show() opens it, counts an impression and closes it. */
public class InterstitialAd {
    private String adId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdParam param) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                loaded = !TextUtils.isEmpty(adId);
                if (loaded) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailed(AdParam.ERROR_NO_AD);
                }
            }
        }, AdParam.ANSWER_DELAY_MS);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Reports opened, impression and closed at once with nothing shown; the real ad reports closed
     * only when the user closes it.
     */
    public void show() {
        loaded = false;
        listener.onAdOpened();
        listener.onAdImpression();
        listener.onAdClosed();
    }
}
