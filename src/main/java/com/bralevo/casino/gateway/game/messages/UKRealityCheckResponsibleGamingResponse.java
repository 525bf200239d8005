package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.UKRealityCheckResponsibleGamingInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * UK reality check: how long the player has played, with the actions offered.
 */
public class UKRealityCheckResponsibleGamingResponse extends DataResponseMessage<UKRealityCheckResponsibleGamingInfo> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnumCasino.CasinoUKRealityCheckResponsibleGamingResponse.getId();

    public UKRealityCheckResponsibleGamingResponse() {
        super(ID, null);
    }

    public UKRealityCheckResponsibleGamingResponse(UKRealityCheckResponsibleGamingInfo data) {
        super(ID, data);
    }
}
