package com.huawei.hms.jos.games.player;

/** Stand-in for the HMS Games SDK's extra player info: a signed-in adult, with the session's play time. */
public class PlayerExtraInfo {
    private final String playerId;
    private final int playerDuration;

    public PlayerExtraInfo(String playerId, int playerDuration) {
        this.playerId = playerId;
        this.playerDuration = playerDuration;
    }

    /**
     * Fixed true, as is getIsAdult; the SDK reports the account's actual verification.
     */
    public boolean getIsRealName() {
        return true;
    }

    public boolean getIsAdult() {
        return true;
    }

    public String getPlayerId() {
        return playerId;
    }

    public int getPlayerDuration() {
        return playerDuration;
    }
}
