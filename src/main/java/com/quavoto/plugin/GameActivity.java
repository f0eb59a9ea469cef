/*
 * Drives start-up: it sets itself as the current context, starts each channel, then runs the
 * registered protocol task, if there is one, before signing in through the HUAWEI channel. Sign-in
 * can come from three paths: no task is registered, the task's callback answers true, or RESULT_OK
 * arrives for request 100. Results for every other request, and the pause, resume and
 * final-destroy events, go to each channel in array order.
 */
package com.quavoto.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quavoto.plugin.helper.AppConfig;
import com.quavoto.plugin.inf.ChannelBase;
import com.quavoto.plugin.plat.ChannelHUAWEI;
import com.quavoto.plugin.plat.ChannelUMENG;
import com.quavoto.plugin.util.LogHelper;
import com.quavoto.plugins.ProtocolTaskMsg;
import com.quavoto.plugins.callbacks.BooleanResultCB;

/**
 * The launcher: starts the channels, asks for the privacy protocol, then signs in; it forwards
 * the Activity's results and lifecycle to the channels.
 */
public class GameActivity extends Activity {
    private static final int PROTOCOL_REQUEST = 100;

    /**
     * Every forwarding loop visits HUAWEI before UMENG, in this array order.
     */
    private final ChannelBase[] channels = {ChannelHUAWEI.getInstance(), ChannelUMENG.getInstance()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the Application that was set at start, so views and ads attach to this
        // Activity; it also rereads refreshTime.
        AppConfig.setContext(this);
        for (ChannelBase channel : channels) {
            channel.onCreate(this);
        }
        ProtocolTaskMsg.ProtocolTask task = ProtocolTaskMsg.tasks.get("PROTOCOL_TASK");
        if (task == null) {
            login();
            return;
        }
        // Only a true answer signs in, and false does nothing here. A protocol screen answers
        // through onActivityResult instead.
        task.showProtocol(this, new BooleanResultCB() {
            @Override
            public void OnResult(boolean ret) {
                if (ret) {
                    login();
                }
            }
        });
    }

    private void login() {
        ChannelHUAWEI.getInstance().login(new BooleanResultCB() {
            @Override
            public void OnResult(boolean ret) {
                LogHelper.printI("login result: " + ret);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is the protocol screen's answer. It is handled here and never reaches the
        // channels.
        if (requestCode == PROTOCOL_REQUEST) {
            LogHelper.printI("protocol agreed: " + (resultCode == RESULT_OK));
            if (resultCode == RESULT_OK) {
                login();
            } else {
                // Declining the protocol closes the game.
                finish();
            }
            return;
        }
        for (ChannelBase channel : channels) {
            channel.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (ChannelBase channel : channels) {
            channel.onGamePause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (ChannelBase channel : channels) {
            channel.onGameResume(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Only a real finish, not a recreation after a configuration change, tells the channels
        // that the game exits.
        if (isFinishing()) {
            for (ChannelBase channel : channels) {
                channel.exitGame();
            }
        }
        super.onDestroy();
    }
}
