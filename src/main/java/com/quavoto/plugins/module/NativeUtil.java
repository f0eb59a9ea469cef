/*
 * Keeps one RelativeLayout over the whole content of the current Activity for native ads, and
 * makes a new one when the Activity changes.
 */
package com.quavoto.plugins.module;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quavoto.plugin.helper.AppConfig;

/**
 * The native ad's container, over the whole of the current Activity's content.
 */
public class NativeUtil {
    private static RelativeLayout container;

    public static RelativeLayout getNativeContainer() {
        // Needs the current context to be an Activity.
        Activity activity = (Activity) AppConfig.getContext();
        if (container == null || container.getContext() != activity) {
            container = new RelativeLayout(activity);
            activity.addContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return container;
    }

    public static void hideAdClear() {
        if (container != null) {
            // Hidden and emptied but left attached for reuse; getNativeContainer does not make it
            // visible again.
            container.setVisibility(View.GONE);
            container.removeAllViews();
        }
    }
}
