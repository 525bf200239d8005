package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.common.response.GameSuitePendingFeaturesInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * Game suite features pending for the player.
 */
public class GameSuitePendingFeaturesResponse extends DataResponseMessage<GameSuitePendingFeaturesInfo> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnumCasino.CasinoGameSuitePendingFeaturesResponse.getId();

    public GameSuitePendingFeaturesResponse() {
        super(ID, null);
    }

    public GameSuitePendingFeaturesResponse(GameSuitePendingFeaturesInfo data) {
        super(ID, data);
    }
}
