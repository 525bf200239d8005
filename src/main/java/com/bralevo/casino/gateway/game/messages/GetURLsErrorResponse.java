package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.ums.common.types.clientconfig.GetURLsError;

/**
 * The error answer to GetURLsRequest.
 */
public class GetURLsErrorResponse extends DataResponseMessage<GetURLsError> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnumCasino.UMSGetURLSErrorResponse.getId();

    public GetURLsErrorResponse() {
        super(ID, null);
    }

    public GetURLsErrorResponse(GetURLsError data) {
        super(ID, data);
    }
}
