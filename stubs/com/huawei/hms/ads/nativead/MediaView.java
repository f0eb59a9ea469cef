package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for the HMS Ads SDK's native media view: a plain coloured View. */
public class MediaView extends View {
    private MediaContent mediaContent;

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(MediaContent mediaContent) {
        this.mediaContent = mediaContent;
        // Paints a flat colour instead of showing the ad's media.
        setBackgroundColor(Color.rgb(0, 150, 136));
    }
}
