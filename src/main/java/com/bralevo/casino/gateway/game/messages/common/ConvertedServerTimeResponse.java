package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.common.response.ConvertedServerTimeInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * Server time converted to the requested time zone.
 */
public class ConvertedServerTimeResponse extends DataResponseMessage<ConvertedServerTimeInfo> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnumCasino.CasinoConvertedServerTimeResponse.getId();

    public ConvertedServerTimeResponse() {
        super(ID, null);
    }

    public ConvertedServerTimeResponse(ConvertedServerTimeInfo data) {
        super(ID, data);
    }
}
