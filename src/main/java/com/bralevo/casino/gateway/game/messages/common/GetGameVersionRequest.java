/*
 * A request message that names a game by a code string, under the CasinoGetGameVersionRequest enum
 * id passed to AbstractGameRequest.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

public class GetGameVersionRequest extends AbstractGameRequest {
    public static final int ID = MessagesEnumCasino.CasinoGetGameVersionRequest.getId();

    public String gameCode;

    public GetGameVersionRequest() {
        super(ID);
    }

    public String getGameCode() {
        return gameCode;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Prints the static ID constant rather than the value held by the superclass; the two
        // match for any instance built with this class's constructor.
        return "GetGameVersionRequest{" +
                "gameCode='" + gameCode + '\'' +
                ", ID=" + ID +
                '}';
    }
}
