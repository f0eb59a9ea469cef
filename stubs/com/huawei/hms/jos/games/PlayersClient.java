package com.huawei.hms.jos.games;

import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the HMS Games SDK's players client: GAMEBEGIN opens a transaction and answers its
 * id as JSON, GAMEEND closes the transaction whose id it is given; each is logged under "HMS".
 */
public class PlayersClient {
    /**
     * Keeps transactions in a static in-memory map instead of reporting them to the game server.
     */
    private static final Map<String, Long> transactions = new HashMap<>();
    private final AuthHuaweiId account;

    PlayersClient(AuthHuaweiId account) {
        this.account = account;
    }

    public Task<Player> getCurrentPlayer() {
        return Task.success(new Player(account.getOpenId()));
    }

    public Task<String> submitPlayerEvent(String playerId, String eventId, String eventType) {
        String transactionId = eventId;
        if ("GAMEBEGIN".equals(eventType)) {
            transactionId = UUID.randomUUID().toString();
            transactions.put(transactionId, System.currentTimeMillis());
        } else if (!"GAMEEND".equals(eventType) || transactions.remove(eventId) == null) {
            return Task.failure(new ApiException(new Status(7002, "unknown transaction", null)));
        }
        Log.i("HMS", "submitPlayerEvent " + eventType + " " + transactionId);
        return Task.success("{\"transactionId\":\"" + transactionId + "\"}");
    }

    public Task<PlayerExtraInfo> getPlayerExtraInfo(String sessionId) {
        Long begin = transactions.get(sessionId);
        if (begin == null) {
            return Task.failure(new ApiException(new Status(7002, "unknown transaction", null)));
        }
        // Play time is worked out here from the local GAMEBEGIN time, where the SDK gets it from
        // the server.
        int minutes = (int) ((System.currentTimeMillis() - begin) / 60000);
        return Task.success(new PlayerExtraInfo(account.getOpenId(), minutes));
    }
}
