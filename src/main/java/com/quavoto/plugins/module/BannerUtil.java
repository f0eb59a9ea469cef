/*
 * Keeps one FrameLayout for banners, made on the current Activity and added over its content. Each
 * display moves it to the top or bottom edge and swaps in the new banner.
 */
package com.quavoto.plugins.module;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quavoto.plugin.helper.AppConfig;
import com.quavoto.plugins.item.ControlItem;

/**
 * The banner's container, at the top or bottom edge of the current Activity's content.
 */
public class BannerUtil {
    private static FrameLayout container;

    public static void displayBanner(ControlItem data, View banner, boolean top) {
        // The current context must be an Activity by now; while it is still the Application from
        // start-up, this cast fails.
        Activity activity = (Activity) AppConfig.getContext();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, top ? Gravity.TOP : Gravity.BOTTOM);
        // A container made for an earlier Activity is dropped, and a new one is added to the
        // current Activity.
        if (container == null || container.getContext() != activity) {
            container = new FrameLayout(activity);
            activity.addContentView(container, params);
        }
        container.setLayoutParams(params);
        // Only one banner shows at a time.
        container.removeAllViews();
        container.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
    }

    public static void clear() {
        if (container != null) {
            // The container stays attached and keeps its place; only the banner is removed.
            container.removeAllViews();
        }
    }
}
