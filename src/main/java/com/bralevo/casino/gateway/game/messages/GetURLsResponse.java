package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.UMSGetUrlsInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * The answer to GetURLsRequest: the URLs of the asked URL types, several per type when it has
 * alternatives (lower priority first).
 */
public class GetURLsResponse extends DataResponseMessage<UMSGetUrlsInfo> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnumCasino.UMSGetURLSResponse.getId();

    public GetURLsResponse() {
        super(ID, null);
    }

    public GetURLsResponse(UMSGetUrlsInfo data) {
        super(ID, data);
    }
}
