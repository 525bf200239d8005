/*
 * Carries a request for smart game limits, holding a game short name and the last coin values
 * used, under the CasinoSmartGameLimitsRequest message ID. Callers can fill the public fields
 * directly or through the setters, since both write the same fields.
 */
package com.bralevo.casino.gateway.game.messages.common.limits;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.core.messages.api.RequestMessage;

import java.util.List;

public class SmartGameLimitsRequest extends RequestMessage {

    /**
     * Read once from the enum at class initialization; the constructor boxes it with
     * Integer.valueOf before passing it up.
     */
    public static final int ID = MessagesEnumCasino.CasinoSmartGameLimitsRequest.getId();

    public String gameShortName;
    public List<Long> lastUsedCoins;

    public SmartGameLimitsRequest() {
        super(Integer.valueOf(ID), 0);
    }

    public String getGameShortName() {
        return gameShortName;
    }

    public List<Long> getLastUsedCoins() {
        return lastUsedCoins;
    }

    public void setGameShortName(String gameShortName) {
        this.gameShortName = gameShortName;
    }

    /**
     * Keeps the list reference as given, so later changes to the caller's list also show here.
     */
    public void setLastUsedCoins(List<Long> lastUsedCoins) {
        this.lastUsedCoins = lastUsedCoins;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "SmartGameLimitsRequest [gameShortName=" + gameShortName + ", lastUsedCoins=" + lastUsedCoins
                + super.toString() + "]";
    }
}
