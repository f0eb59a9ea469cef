/*
 * Declares the lifecycle hooks that the application and the launcher forward to each channel, plus
 * sign-in, exit and payment calls. AbstractChannel's defaults return false, and results arrive
 * through the callbacks.
 */
package com.quavoto.plugin.inf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quavoto.plugins.callbacks.BooleanResultCB;
import com.quavoto.plugins.callbacks.PayCallback;
import com.quavoto.plugins.callbacks.StringResultCB;

/**
 * The calls that the start and the game make on a channel.
 */
public interface ChannelBase {
    void onApplicationStart(Context context);

    void onCreate(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * GameActivity only logs the result of this call.
     */
    boolean login(BooleanResultCB callback);

    boolean exitGame();

    void onGamePause(Activity activity);

    void onGameResume(Activity activity);

    boolean pay(int paymentId, PayCallback payCallback);

    void checkAllPay(PayCallback callback);

    boolean getPaymentInfo(int paymentId, StringResultCB callback);
}
