/*
 * Gives every ChannelBase call an empty default, so a channel overrides only the calls it serves.
 * The hooks do nothing, and login, exitGame, pay and getPaymentInfo return false without calling
 * their callbacks, so a caller waiting on one of those callbacks never gets an answer from the
 * default.
 */
package com.quavoto.plugin.inf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quavoto.plugins.callbacks.BooleanResultCB;
import com.quavoto.plugins.callbacks.PayCallback;
import com.quavoto.plugins.callbacks.StringResultCB;

/**
 * A channel that does nothing; each channel overrides what it serves.
 */
public abstract class AbstractChannel implements ChannelBase {
    @Override
    public void onApplicationStart(Context context) {
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public boolean login(BooleanResultCB callback) {
        return false;
    }

    @Override
    public boolean exitGame() {
        return false;
    }

    @Override
    public void onGamePause(Activity activity) {
    }

    @Override
    public void onGameResume(Activity activity) {
    }

    @Override
    public boolean pay(int paymentId, PayCallback payCallback) {
        return false;
    }

    @Override
    public void checkAllPay(PayCallback callback) {
    }

    @Override
    public boolean getPaymentInfo(int paymentId, StringResultCB callback) {
        return false;
    }
}
