package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.common.response.PlayerGameSuitInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * Game suite state of the player.
 */
public class PlayerGameSuitInfoResponse extends DataResponseMessage<PlayerGameSuitInfo> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnumCasino.CasinoPlayerGameSuitInfoResponse.getId();

    public PlayerGameSuitInfoResponse() {
        super(ID, null);
    }

    public PlayerGameSuitInfoResponse(PlayerGameSuitInfo data) {
        super(ID, data);
    }
}
