package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.ums.common.types.authentication.response.GetWaitingMessagesError;

/**
 * The waiting messages request failed.
 */
public class WaitingMessagesErrorResponse extends DataResponseMessage<GetWaitingMessagesError> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnumCasino.CasinoWaitingMessagesErrorResponse.getId();

    public WaitingMessagesErrorResponse() {
        super(ID, null);
    }

    public WaitingMessagesErrorResponse(GetWaitingMessagesError data) {
        super(ID, data);
    }
}
