/*
 * Game request under the bonuses-by-context ID with an extra gameType field. It implements no
 * request interface, so callers reach gameType only through this class or the public field.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;

public class GetBonusesByContextRequest extends AbstractGameRequest {
    public static final int ID = MessagesEnumCasino.CasinoGetBonusesByContextRequest.getId();
    public String gameType;

    public GetBonusesByContextRequest() {
        super(ID);
    }

    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    /**
     * Prints gameType and then the parent's string, closed with a bracket char.
     */
    @GwtIncompatible
    public String toString() {
        return "GetBonusesByContextRequest[gameType=" + this.gameType + ", " + super.toString() + ']';
    }
}
