package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

/**
 * Asks for the game suite state of the player.
 */
public class PlayerGameSuitInfoRequest extends AbstractGameRequest {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnumCasino.CasinoPlayerGameSuitInfoRequest.getId();

    public PlayerGameSuitInfoRequest() {
        super(ID);
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "PlayerGameSuitInfoRequest [[" + super.toString() + "]]";
    }
}
