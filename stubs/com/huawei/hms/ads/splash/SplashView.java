package com.huawei.hms.ads.splash;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdParam;

/**
 * Stand-in for the HMS Ads SDK's splash view, made from a layout: load() answers like the other
 * ads, then the splash shows for SHOW_MS and is dismissed; destroyView() stops it.
 */
public class SplashView extends FrameLayout {
    public static final long SHOW_MS = 1000;

    private boolean destroyed;

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAudioFocusType(int type) {
    }

    /**
     * Loads nothing and ignores orientation and param, where the SDK fetches a splash ad; this
     * answers after AdParam.ANSWER_DELAY_MS and dismisses SHOW_MS later.
     */
    public void load(String adId, int orientation, AdParam param, final SplashAdLoadListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (TextUtils.isEmpty(adId)) {
                    listener.onAdFailedToLoad(AdParam.ERROR_NO_AD);
                    return;
                }
                setBackgroundColor(Color.rgb(255, 140, 0));
                listener.onAdLoaded();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!destroyed) {
                            listener.onAdDismissed();
                        }
                    }
                }, SHOW_MS);
            }
        }, AdParam.ANSWER_DELAY_MS);
    }

    public void destroyView() {
        destroyed = true;
        removeAllViews();
    }

    public static class SplashAdLoadListener {
        public void onAdLoaded() {
        }

        public void onAdFailedToLoad(int errorCode) {
        }

        public void onAdDismissed() {
        }
    }
}
