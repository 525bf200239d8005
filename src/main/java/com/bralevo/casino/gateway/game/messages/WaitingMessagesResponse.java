package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.WaitingMessagesInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * The dialogs, alerts, logins and toasters waiting for the player.
 */
public class WaitingMessagesResponse extends DataResponseMessage<WaitingMessagesInfo> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnumCasino.CasinoWaitingMessagesResponse.getId();

    public WaitingMessagesResponse() {
        super(ID, null);
    }

    public WaitingMessagesResponse(WaitingMessagesInfo data) {
        super(ID, data);
    }
}
