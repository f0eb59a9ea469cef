/*
 * Forwards app lifecycle and analytics events to the Umeng SDK. onApplicationStart initialises it
 * with a key from config and a channel name built from the game's channel id. Pause, resume and
 * exit are passed on to the game agent. sendEvent turns three level event names into level calls
 * and sends every other name as a generic event, with attributes when it is given a map.
 */
package com.quavoto.plugin.plat;

import android.app.Activity;
import android.content.Context;

import com.quavoto.plugin.helper.AppConfig;
import com.quavoto.plugin.helper.PropertyHelper;
import com.quavoto.plugin.helper.Tools;
import com.quavoto.plugin.inf.AbstractChannel;
import com.quavoto.plugin.inf.ChannelBase;
import com.quavoto.plugin.inf.StatsBase;
import com.quavoto.plugin.util.LogHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;

public class ChannelUMENG extends AbstractChannel implements StatsBase {

    /**
     * Created on the first getInstance call and shared after that.
     */
    private static ChannelUMENG _instance = null;

    private ChannelUMENG() {

    }

    public static ChannelBase getInstance() {
        if (_instance == null) {
            _instance = new ChannelUMENG();
        }
        return _instance;
    }

    @Override
    public void onApplicationStart(Context context) {
        String key = PropertyHelper.readConfig(context, "umeng_key", "");
        // Prefixes the channel id with "C"; for example, channel id 12 becomes "C12".
        String channel = "C" + Tools.readGameInfo().channelId;
        LogHelper.printI(key + " ==> " + channel);
        UMConfigure.init(context, key, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMGameAgent.init(context);
    }

    @Override
    public boolean exitGame() {
        UMGameAgent.onKillProcess(AppConfig.getContext());
        // Reports the process kill to the game agent, then returns false.
        return false;
    }

    @Override
    public void onGamePause(Activity activity) {
        UMGameAgent.onPause(activity);
    }

    @Override
    public void onGameResume(Activity activity) {
        UMGameAgent.onResume(activity);
    }

    @Override
    public void sendEvent(Context context, String sendEvent, Object event) {
        LogHelper.printE("sendEvent," + sendEvent + "," + event);
        // The three level events need event to be a HashMap holding a String under "level"; any
        // other type throws ClassCastException.
        switch (sendEvent) {
            case "sp_startLevel":
                startLevel((String) ((HashMap) event).get("level"));
                break;
            case "sp_finishLevel":
                finishLevel((String) ((HashMap) event).get("level"));
                break;
            case "sp_failLevel":
                failLevel((String) ((HashMap) event).get("level"));
                break;
            default:
                // A non-null event has to be a HashMap for the cast to succeed; null sends the
                // event without attributes.
                if (event != null) {
                    MobclickAgent.onEventObject(context, sendEvent, (HashMap) event);
                } else {
                    MobclickAgent.onEvent(context, sendEvent);
                }
                break;
        }
    }

    private void startLevel(String level) {
        UMGameAgent.startLevel(level);
    }

    private void finishLevel(String level) {
        UMGameAgent.finishLevel(level);
    }

    private void failLevel(String level) {
        UMGameAgent.failLevel(level);
    }
}
