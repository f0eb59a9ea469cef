package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.huawei.hms.ads.AdParam;

/**
 * Stand-in for the HMS Ads SDK's reward video: show() opens it, grants the reward and closes it;
 * it fails to show when it is not loaded or the Activity is finishing.
 */
public class RewardAd {
    private final String adId;
    private boolean loaded;

    public RewardAd(Context context, String adId) {
        this.adId = adId;
    }

    public void loadAd(AdParam param, final RewardAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                loaded = !TextUtils.isEmpty(adId);
                if (loaded) {
                    listener.onRewardedLoaded();
                } else {
                    listener.onRewardAdFailedToLoad(AdParam.ERROR_NO_AD);
                }
            }
        }, AdParam.ANSWER_DELAY_MS);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardAdStatusListener listener) {
        if (!loaded || activity == null || activity.isFinishing()) {
            listener.onRewardAdFailedToShow(AdParam.ERROR_NO_AD);
            return;
        }
        loaded = false;
        // Reports opened, rewarded and closed at once with no video played; the real ad reports
        // these as the user watches and closes it.
        listener.onRewardAdOpened();
        listener.onRewarded(new Reward());
        listener.onRewardAdClosed();
    }
}
