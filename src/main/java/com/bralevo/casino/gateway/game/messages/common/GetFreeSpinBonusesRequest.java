package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

/**
 * Asks for the player's free spin bonuses.
 */
public class GetFreeSpinBonusesRequest extends AbstractGameRequest {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnumCasino.CasinoGetFreeSpinBonusesRequest.getId();

    public GetFreeSpinBonusesRequest() {
        super(ID);
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "GetFreeSpinBonusesRequest [[" + super.toString() + "]]";
    }
}
