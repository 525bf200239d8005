package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.common.response.GetFreeSpinBonusesInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * The free spin bonuses of the player.
 */
public class GetFreeSpinBonusesResponse extends DataResponseMessage<GetFreeSpinBonusesInfo> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnumCasino.CasinoGetFreeSpinBonusesResponse.getId();

    public GetFreeSpinBonusesResponse() {
        super(ID, null);
    }

    public GetFreeSpinBonusesResponse(GetFreeSpinBonusesInfo data) {
        super(ID, data);
    }
}
