package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.BrokenGamesListInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * The games the player left unfinished.
 */
public class BrokenGamesListResponse extends DataResponseMessage<BrokenGamesListInfo> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnumCasino.CasinoBrokenGamesListResponse.getId();

    public BrokenGamesListResponse() {
        super(ID, null);
    }

    public BrokenGamesListResponse(BrokenGamesListInfo data) {
        super(ID, data);
    }
}
