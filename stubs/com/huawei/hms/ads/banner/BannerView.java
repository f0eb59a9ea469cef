package com.huawei.hms.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;

/** Stand-in for the HMS Ads SDK's banner: a plain coloured View once loaded; destroy() stops it. */
public class BannerView extends View {
    private String adId;
    private AdListener listener = new AdListener();
    private boolean destroyed;

    public BannerView(Context context) {
        super(context);
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setBannerAdSize(BannerAdSize size) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (size.width * density));
        setMinimumHeight((int) (size.height * density));
    }

    public void setBannerRefresh(long seconds) {
        // Only logs here; the real banner uses the interval to refresh its ad.
        Log.i("HMS", "banner refresh " + seconds + "s");
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdParam param) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (TextUtils.isEmpty(adId)) {
                    listener.onAdFailed(AdParam.ERROR_NO_AD);
                } else {
                    // A loaded banner is a flat colour here, not served ad content.
                    setBackgroundColor(Color.rgb(0, 120, 215));
                    listener.onAdLoaded();
                }
            }
        }, AdParam.ANSWER_DELAY_MS);
    }

    public void destroy() {
        destroyed = true;
        Log.i("HMS", "BannerView destroy " + adId);
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
