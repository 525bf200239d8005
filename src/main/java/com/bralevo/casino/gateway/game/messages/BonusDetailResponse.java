package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.core.client.ums.info.GetBonusDetailsInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * Details of one bonus of the player.
 */
public class BonusDetailResponse extends DataResponseMessage<GetBonusDetailsInfo> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnumCasino.SystemGetBonusDetailsResponse.getId();

    public BonusDetailResponse() {
        super(ID, null);
    }

    public BonusDetailResponse(GetBonusDetailsInfo data) {
        super(ID, data);
    }
}
