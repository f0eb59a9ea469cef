package com.huawei.hms.jos.games.player;

/** Stand-in for the HMS Games SDK's player. */
public class Player {
    private final String playerId;

    public Player(String playerId) {
        this.playerId = playerId;
    }

    public String getPlayerId() {
        return playerId;
    }

    @Override
    public String toString() {
        return "Player{" + playerId + "}";
    }
}
