/*
 * Builds a GameInfo from the settings, read through AppConfig's current context, with an empty
 * channelId when the settings have none.
 */
package com.quavoto.plugin.helper;

public class Tools {
    public static class GameInfo {
        public String channelId;
    }

    /**
     * The game's identity from the settings.
     */
    public static GameInfo readGameInfo() {
        GameInfo info = new GameInfo();
        info.channelId = PropertyHelper.readConfig(AppConfig.getContext(), "channelId", "");
        return info;
    }
}
